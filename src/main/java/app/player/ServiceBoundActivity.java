/*
 * Base activity for player screens that starts PlayerService, binds to it once storage permission
 * is present, and observes it as a java.util.Observer. On connection it stores the service,
 * registers itself as an observer, sets bound, and calls the subclass's onPlayerConnected.
 * Observation follows visibility: onStop removes the observer, and onRestart adds it back and
 * calls updateUi, while the binding itself lasts until onDestroy. Without permission, onCreate
 * calls h.x.s.Q0 with request code 10, and the result handler then either binds or shows a dialog
 * offering retry or exit.
 */
package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.music.PlayerService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceBoundActivity<P extends BasePresenter<?>> extends BasePlayerActivity<P> implements Observer {
	public PlayerService playerService;
	/**
	 * Set to 10 in the constructor; onRequestPermissionsResult acts only on results that carry it.
	 */
	public final int permissionRequestCode;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Intrinsics.checkNotNullParameter(permissions, "permissions");
		Intrinsics.checkNotNullParameter(grantResults, "grantResults");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == permissionRequestCode) {
			// An empty grantResults means the request was cancelled. Only the first result is checked.
			if ((!(grantResults.length == 0)) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// bound is not set here; onServiceConnected sets it later, once the binding
				// succeeds.
				bindService(new Intent(this, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
			} else {
				// The positive button retries through PermissionRetryListener, and the negative
				// one dismisses and finishes through ExitDialogListener.
				new MaterialAlertDialogBuilder(this, R.style.AnimationDialog)
				        .setTitle(getString(R.string.permission_requirement))
				        .setMessage(getString(R.string.need_permission_to_access))
				        .setPositiveButton(getString(R.string.agree), new PermissionRetryListener(this))
				        .setNegativeButton(getString(R.string.disagree), new ExitDialogListener(this)).show();
			}
		}
	}

	public final ServiceConnection serviceConnection;
	/**
	 * True from onServiceConnected until onServiceDisconnected or onDestroy. It guards
	 * unbindService, which throws if this connection is not bound.
	 */
	public boolean bound = false;
	public abstract void onPlayerConnected(PlayerService playerService);

	public abstract void updateUi();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!FileUtilsKt.hasStoragePermission(this)) {
			h.x.s.Q0(this, permissionRequestCode);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bound) {
			bound = false;
			unbindService(serviceConnection);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Re-adds the observer that onStop removed, then refreshes the UI for any changes missed
		// while stopped.
		if (bound) {
			PlayerService playerService = this.playerService;
			if (playerService == null) {
				Intrinsics.throwUninitializedPropertyAccessException("player");
				throw null;
			}
			playerService.registerObserver(this);
			updateUi();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Intent intent = new Intent(this, PlayerService.class);
		startService(intent);
		// startService runs first so the service outlives this binding, and the bound check stops
		// each onStart from binding again.
		if (FileUtilsKt.hasStoragePermission(this) && !bound) {
			bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (bound) {
			PlayerService playerService = this.playerService;
			if (playerService == null) {
				Intrinsics.throwUninitializedPropertyAccessException("player");
				throw null;
			}
			Intrinsics.checkNotNullParameter(this, "o");
			// Stops observing but stays bound, so onRestart can reattach without rebinding.
			playerService.observable.deleteObserver(this);
		}
	}


	public ServiceBoundActivity() {
		final ServiceBoundActivity _this = this;
		permissionRequestCode = 10;

		serviceConnection = new ServiceConnection() {

			@Override
			public final void onServiceConnected(ComponentName name, IBinder binder) {
				Intrinsics.checkNotNullParameter(binder, "binder");
				Intrinsics.checkNotNullParameter("onServiceConnected", "<this>");
				PlayerService.PlayerBinder playerBinder = (PlayerService.PlayerBinder) binder;
				PlayerService player = playerBinder.service;
				// The field is assigned before the null check, so onPlayerConnected and the
				// lifecycle methods read the same instance.
				playerService = player;

				if (player == null) {
					Intrinsics.throwUninitializedPropertyAccessException("player");
					throw null;
				}
				player.registerObserver(ServiceBoundActivity.this);
				bound = true;
				PlayerService playerService = ServiceBoundActivity.this.playerService;
				if (playerService != null) {
					_this.onPlayerConnected(playerService);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("player");
					throw null;
				}
			}

			@Override
			public final void onServiceDisconnected(ComponentName name) {
				Intrinsics.checkNotNullParameter("onServiceDisconnected", "<this>");
				// Only the flag is cleared; the observer registration and the playerService
				// reference are left as they were.
				bound = false;
			}
		};
	}
}

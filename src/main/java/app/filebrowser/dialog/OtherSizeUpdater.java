package app.filebrowser.dialog;

import android.view.View;
import android.widget.TextView;

import com.velvatra.mlfilemanager.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherSizeUpdater extends Lambda implements Function0 {
	public final DetailsFragment storageFragment;
    public final k.o.b.i_2 storage;
    public final long totalSize;

	public OtherSizeUpdater(DetailsFragment storageFragment, k.o.b.i_2 storage, long totalSize) {
		super(0);
		this.storageFragment = storageFragment;
		this.storage = storage;
		this.totalSize = totalSize;
	}

	/**
	 * Shows storage.f both as text and as a percentage of totalSize.
	 */
	@Override
	public Object invoke() {
		View root = storageFragment.getView();
		((TextView) (root == null ? null : root.findViewById(R.id.tvOtherSize)))
				.setText(h.x.s.C(storage.f));
		root = storageFragment.getView();
		((LinearProgressIndicator) (root != null ? root.findViewById(R.id.OtherProgress) : null))
				.setProgress((int) (storage.f * 100 / totalSize));
		return Unit.INSTANCE;
	}
}

/*
 * Base activity that builds its presenter once, in onCreate, through the subclass's
 * createPresenter, and hands it out through getPresenter.
 */
package app.player;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePlayerActivity<P extends BasePresenter<?>> extends androidx.appcompat.app.AppCompatActivity implements BaseView {

	public abstract P createPresenter();
	public P presenter;
	/**
	 * Reading this before onCreate has run throws UninitializedPropertyAccessException, since
	 * presenter starts null.
	 */
	public final P getPresenter() {
		P p = this.presenter;
		if (p != null) {
			return p;
		}
		Intrinsics.throwUninitializedPropertyAccessException("presenter");
		throw null;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		P createPresenter = createPresenter();
		Intrinsics.checkNotNullParameter(createPresenter, "<set-?>");
		this.presenter = createPresenter;
	}
}

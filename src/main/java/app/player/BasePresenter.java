/*
 * Base presenter that keeps the non-null view it was built with.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter<V extends BaseView> {
	public final V view;
	public BasePresenter(V view) {
		Intrinsics.checkNotNullParameter(view, "view");
		this.view = view;
	}
}

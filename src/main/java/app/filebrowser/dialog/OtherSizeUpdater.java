/*
 * Zero-argument function object that, when invoked, writes a long counter into a DetailsFragment's
 * tvOtherSize label and OtherProgress bar. The counter is a Ref.LongRef that the creator shares,
 * so each invoke reads whatever value it holds at that moment, not a copy taken at construction.
 */
package app.filebrowser.dialog;

import android.view.View;
import android.widget.TextView;

import com.velvatra.mlfilemanager.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class OtherSizeUpdater extends Lambda implements Function0 {
	public final DetailsFragment storageFragment;
    public final Ref.LongRef storage;
    public final long totalSize;

	public OtherSizeUpdater(DetailsFragment storageFragment, Ref.LongRef storage, long totalSize) {
		super(0);
		this.storageFragment = storageFragment;
		this.storage = storage;
		this.totalSize = totalSize;
	}

	/**
	 * Shows storage.element both as text and as a percentage of totalSize.
	 */
	@Override
	public Object invoke() {
		// Must run while the fragment has a view; otherwise the lookup yields null and the setText
		// call throws.
		View root = storageFragment.getView();
		((TextView) (root == null ? null : root.findViewById(R.id.tvOtherSize)))
				.setText(h.x.s.formatSize(storage.element));
		// Integer math: storage.element 250 with totalSize 1000 gives 25000 / 1000 = 25, fractions
		// are dropped, and a totalSize of 0 throws ArithmeticException.
		root = storageFragment.getView();
		((LinearProgressIndicator) (root != null ? root.findViewById(R.id.OtherProgress) : null))
				.setProgress((int) (storage.element * 100 / totalSize));
		return Unit.INSTANCE;
	}
}

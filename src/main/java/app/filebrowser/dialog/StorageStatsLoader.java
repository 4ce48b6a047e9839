/*
 * Computes storage figures for the details screen and posts each one to the UI through
 * runCallbackOnUi. Used space is totalSpace minus the free-space value for the same path, and
 * totalSpace is snapped to the nearest nominal capacity. Cached per-category sizes are read from
 * long preferences, then one CategorySizeUpdateAction is posted per category, followed by an
 * OtherSizeUpdater and a SystemStorageUpdater. Each Ref.LongRef is filled before its updater is
 * built, so the UI code reads the values computed here.
 */
package app.filebrowser.dialog;

import android.content.Context;

import app.fileutil.FileUtilsKt;
import unnamed.CategorySizeUpdateAction;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StorageStatsLoader extends Lambda implements Function0 {
    public final DetailsFragment storageFragment;

    public StorageStatsLoader(DetailsFragment storageFragment) {
        super(0);
        this.storageFragment = storageFragment;
    }

    @Override
    public Object invoke() {
        Ref.LongRef totalSize = new Ref.LongRef();
        long totalSpace = h.x.s.getTotalSpace("/storage/emulated/0/");
        long usedSpace = totalSpace - h.x.s.getFreeSpace("/storage/emulated/0/");
        CollectionsKt.listOf(new Integer[]{16, 32, 64, 128, 256, 512});
        // Seven nominal capacities from 16 GiB to 1 TiB, each double the one before (16 GiB is 16
        // × 2^30 bytes).
        Iterable sizes = CollectionsKt.listOf(new Long[]{17179869184L, 34359738368L, 68719476736L, 137438953472L, 274877906944L, 549755813888L, 1099511627776L});
        DetailsFragment detailsFragment = this.storageFragment;
        int placeholderId = DetailsFragment.placeholderId;
        Objects.requireNonNull(detailsFragment);
        Long nominalSize = null;

        Iterator iterator = sizes.iterator();
        // With this fixed list the first entry always exists; an empty list would leave
        // nominalSize null and totalSize 0.
        Long closest = iterator.hasNext() ? (Long) iterator.next() : null;
        if (closest != null) {
            long target = totalSpace;
            // Pick the nominal capacity closest to the total space
            long closestDiff = Math.abs(target - (long) closest);
            do {
                long diff;
                if (iterator.hasNext()) {
                    Object size = iterator.next();
                    diff = Math.abs(target - (long) (Long) size);
                    // The strict comparison keeps the earlier, smaller capacity on a tie. Example:
                    // a totalSpace of 120 GiB is 8 GiB from 128 GiB and 56 GiB from 64 GiB, so 128
                    // GiB is chosen.
                    if (closestDiff > diff) {
                        closestDiff = diff;
                        closest = (Long) size;
                    }
                } else {
                    break;
                }
            } while (true);

            nominalSize = closest;
        }
        totalSize.element = nominalSize == null ? 0 : nominalSize.longValue();
        // Each preference read calls requireContext, which throws if the fragment is no longer
        // attached.
        Context requireContext2 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        long imageSize = FileUtilsKt.getLongPreference(requireContext2, "imageSize");
        Context requireContext3 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
        long videoSize = FileUtilsKt.getLongPreference(requireContext3, "videoSize");
        Context requireContext4 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
        long musicSize = FileUtilsKt.getLongPreference(requireContext4, "musicSize");
        Context requireContext5 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
        // The key is documetnSize as written; the sizes must be stored under the same spelling to
        // be found.
        long documentSize = FileUtilsKt.getLongPreference(requireContext5, "documetnSize");
        Context requireContext6 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
        long downloadSize = FileUtilsKt.getLongPreference(requireContext6, "downloadSize");
        Context requireContext7 = this.storageFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext7, "requireContext()");
        long apkSize = FileUtilsKt.getLongPreference(requireContext7, "apkSize");
        DetailsFragment detailsFragment2 = this.storageFragment;
        // Loads and updates UI for category sizes (images, videos, music, apks, documents)
        detailsFragment2.runCallbackOnUi(new CategorySizeUpdateAction(0, imageSize, totalSpace, detailsFragment2));
        DetailsFragment detailsFragment3 = this.storageFragment;
        detailsFragment3.runCallbackOnUi(new CategorySizeUpdateAction(1, videoSize, totalSpace, detailsFragment3));
        DetailsFragment detailsFragment4 = this.storageFragment;
        detailsFragment4.runCallbackOnUi(new CategorySizeUpdateAction(2, musicSize, totalSpace, detailsFragment4));
        DetailsFragment detailsFragment5 = this.storageFragment;
        detailsFragment5.runCallbackOnUi(new CategorySizeUpdateAction(3, apkSize, totalSpace, detailsFragment5));
        DetailsFragment detailsFragment6 = this.storageFragment;
        detailsFragment6.runCallbackOnUi(new CategorySizeUpdateAction(4, documentSize, totalSpace, detailsFragment6));
        Ref.LongRef otherSize = new Ref.LongRef();
        // Used space not covered by the tracked categories
        otherSize.element = usedSpace - (imageSize + videoSize + musicSize + documentSize + apkSize);
        DetailsFragment detailsFragment7 = this.storageFragment;
        // Updates the 'other used' storage progress bar
        detailsFragment7.runCallbackOnUi(new OtherSizeUpdater(detailsFragment7, otherSize, totalSpace));
        Ref.LongRef usedSize = new Ref.LongRef();
        // Space reserved by the system: nominal capacity minus total space
        usedSize.element = totalSize.element - totalSpace;
        DetailsFragment detailsFragment8 = this.storageFragment;
        // Updates the system storage progress bar
        detailsFragment8.runCallbackOnUi(new SystemStorageUpdater(detailsFragment8, usedSize, totalSize));
        Intrinsics.checkNotNullParameter("usedSpace", "<this>");
        Intrinsics.checkNotNullParameter("totalSpace", "<this>");

        return Unit.INSTANCE;
    }
}

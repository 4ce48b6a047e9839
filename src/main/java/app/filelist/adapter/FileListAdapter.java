/*
 * Feeds a RecyclerView with file rows: list rows when the static layoutMode is 1 at holder
 * creation, grid cells otherwise. Binding reads each FileItem's path, checks on disk whether it is
 * a directory, and toggles the folder, thumbnail and selection views. It then passes the image
 * view to loadThumbnail, which sets a fixed icon or starts a Picasso or Glide load based on the
 * path. List rows also get size and time text through a Function0 given to s.z, which posts a
 * FileInfoUpdater to the hosting activity's UI thread. Taps and long presses come back through
 * listener with codes 1 and 2.
 */
package app.filelist.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.FileItem;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.FragmentViewActivity;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity;
import com.squareup.picasso.Picasso;

import h.x.s;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for PackageManager and Glide in loadThumbnail, and cast to the hosting activity when
     * list rows post their size text.
     */
    public Context context;

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    public List<FileItem> items;

    /**
     * 1 selects list rows and every other value selects grid cells. It is static, so all adapters
     * share it, and only onCreateViewHolder reads it, so a change affects only holders created
     * afterwards.
     */
    public static int layoutMode = 1;

    /**
     * Called as (adapter position, action, view), where the click listeners pass action 1 for a
     * tap and 2 for a long press.
     */
    public Function3<? super Integer, ? super Integer, ? super View, Unit> listener;

    /**
     * Only context and event are null-checked; items may be null and dir is not stored.
     */
    public FileListAdapter(Context context, List<FileItem> items, int dir, Function3<? super Integer, ? super Integer, ? super View, Unit> event) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        this.context = context;
        this.items = items;
        this.listener = event;
    }

    /**
     * The first matching check wins, so a folder never reaches the file-type tests. videoThumb is
     * made visible only in the video branch, so callers hide it before each call; otherwise a
     * recycled row would keep the overlay on other files.
     */
    public final void loadThumbnail(ImageView imageView, String filePath, RelativeLayout videoThumb, boolean isFolder, String fileId) {

        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(videoThumb, "videoThumb");

        if (isFolder) {
            imageView.setImageResource(R.drawable.ic_folder);
        } else if (s.isImage(filePath)) {
            // Picasso scales the file to a square of App.columnWidth pixels and center-crops it; a
            // width of 300 gives a 300x300 bitmap. A gray placeholder shows while loading, and
            // ic_image_round shows on failure.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            Intrinsics.checkNotNullParameter(filePath, "filepath");
            File file = new File(filePath);
            int size = App.columnWidth;
            Picasso.get().load(file).placeholder(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), android.R.color.darker_gray)))
                    .error(R.drawable.ic_image_round).resize(size, size).centerCrop().into(imageView);


        } else if (s.isGif(filePath)){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Intrinsics.checkNotNullParameter(imageView, "<this>");
            Intrinsics.checkNotNullParameter(filePath, "filepath");

            // asGif keeps the animation; DiskCacheStrategy.ALL caches both the source data and the
            // decoded result.
            Glide.with(imageView.getContext()).asGif().load(filePath)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), android.R.color.darker_gray))).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        } else if (s.isVideo(filePath)) {
            videoThumb.setVisibility(View.VISIBLE);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Intrinsics.checkNotNullParameter(imageView, "<this>");
            Intrinsics.checkNotNullParameter(filePath, "filepath");

            // Glide renders the video path as a still frame, with the same gray placeholder.
            Glide.with(imageView.getContext()).load(filePath)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), android.R.color.darker_gray))).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(filePath, "<this>");

            // The match ignores case, so both app.apk and APP.APK take this branch.
            if (StringsKt.endsWith(filePath, ".apk", true)) {

                // Failures show ic_apk_file; the image is fitted inside the view and given corners
                // of radius 10 pixels.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.ic_apk_file)
                        .transform(new CenterInside(),
                                new RoundedCorners(10)
                        );
                Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)\n                    .error(R.drawable.ic_apk_file)\n                    .transform(CenterInside(), RoundedCorners(10))");
                RequestOptions requestOptions = options;

                Intrinsics.checkNotNullParameter(filePath, "path");

                // Use the APK's own icon when it can be read, otherwise the path
                Object itemToLoad = filePath;
                if (StringsKt.endsWith(filePath, ".apk", true)) {
                    // Returns null when the archive cannot be parsed; Glide is then given the path
                    // string itself.
                    PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                    if (pi != null) {
                        ApplicationInfo appInfo = pi.applicationInfo;
                        // loadIcon reads resources from the package's source directories, so both
                        // are pointed at the archive before the call.
                        appInfo.sourceDir = filePath;
                        appInfo.publicSourceDir = filePath;
                        itemToLoad = appInfo.loadIcon(context.getPackageManager());
                    }
                }

                Intrinsics.checkNotNullExpressionValue(itemToLoad, "itemToLoad");
                // The icon cross-fades in over 300 ms.
                Glide.with(context).load(itemToLoad).transition(DrawableTransitionOptions.withCrossFade(300))
                        .apply(requestOptions)
                        .into(imageView);

            } else if (s.s0(filePath)) {
                // The remaining tests run in order and the first true one picks the icon; a path
                // matching none gets ic_other_file.
                imageView.setImageResource(R.drawable.ic_pdf_file);
            } else if (s.y0(filePath)) {
                imageView.setImageResource(R.drawable.ic_zip_file);
            } else if (s.isAudio(filePath)) {
                // The music icon is set before the album-art request starts, and the same icon is
                // that request's error image.
                imageView.setImageResource(R.drawable.ic_music_file);

                RequestOptions options = new RequestOptions()
                        .error(R.drawable.ic_music_file)
                        .transform(new CenterCrop(),
                                new RoundedCorners(10)
                        );
                Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n                    .error(R.drawable.ic_music_file)\n                    .transform(CenterCrop(), RoundedCorners(10))");
                RequestOptions requestOptions = options;

                // fileId is parsed as a decimal long and appended to the album-art URI; "42"
                // appends /42, and null gives id 0. Text that is not a number makes Long.parseLong
                // throw NumberFormatException.
                Uri itemToLoad = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), fileId != null ? Long.parseLong(fileId) : 0L);
                Intrinsics.checkNotNullExpressionValue(itemToLoad, "withAppendedId(sArtworkUri, fileId?.toLong() ?: 0L)");

                String logMessage = "==> " + filePath + " - " + fileId + " -  " + itemToLoad + " <==";
                Intrinsics.checkNotNullParameter("albumArtUri", "<this>");
                Glide.with(context).load(itemToLoad)
                        .apply(requestOptions)
                        .into(imageView);

            } else if (s.l0(filePath)) {
                imageView.setImageResource(R.drawable.ic_text_file);
            } else if (s.n0(filePath)) {
                imageView.setImageResource(R.drawable.ic_text_file);
            } else if (s.x0(filePath)) {
                imageView.setImageResource(R.drawable.ic_excel_file);
            } else {
                imageView.setImageResource(R.drawable.ic_other_file);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        List<FileItem> list = items;
        return list == null ? 0 : list.size();
    }



    /**
     * Dispatches on the holder's class; if items is null, bind receives null. Any exception from
     * indexing or binding is caught and printed, so the row keeps whatever it last showed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        try {
            if (viewHolder instanceof ListViewHolder) {
                ((ListViewHolder) viewHolder).bind(items != null ? items.get(i) : null);
            } else if (viewHolder instanceof GridViewHolder) {
                ((GridViewHolder) viewHolder).bind(items != null ? items.get(i) : null
                );
            }
        } catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores the view type and branches on layoutMode. 1 inflates item_file_list for a
     * ListViewHolder; 2 and every other value inflate item_file_list_grid for a GridViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        if (layoutMode != 1) {
            if (layoutMode != 2) {
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_list_grid, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view2, "from(viewGroup.context)\n                        .inflate(R.layout.item_file_list_grid, viewGroup, false)");
                return new GridViewHolder(view2);
            } else {
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_list_grid, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view2, "from(viewGroup.context)\n                        .inflate(R.layout.item_file_list_grid, viewGroup, false)");
                return new GridViewHolder(view2);
            }
        } else {
            View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_list, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view3, "from(viewGroup.context)\n                        .inflate(R.layout.item_file_list, viewGroup, false)");
            return new ListViewHolder(view3);
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * Listeners are attached once per holder and read the position when the event happens, so
         * they stay correct after rebinding.
         */
        public GridViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnClickListener(new GridItemClickListener(FileListAdapter.this, this));
            view.setOnLongClickListener(new GridItemLongClickListener(FileListAdapter.this, this));
        }

        public final void bind(FileItem fileItem) {
            // The directory test hits the file system on each bind; a null item yields the path
            // text "null", which is tested as a relative file.
            boolean isDirectory = new File(String.valueOf(fileItem == null ? null : fileItem.path)).isDirectory();
            ((RelativeLayout) this.itemView.findViewById(R.id.linVideoThumbnail)).setVisibility(View.GONE);

            // Folder cells get a transparent background, 1-pixel padding, the visible name and a
            // minimum height of App.columnWidth, the same size Picasso gives image thumbnails.
            // Files show only the photo view.
            if (isDirectory) {
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowMain)).setBackgroundResource(R.drawable.bg_folder_transparent);
                View view = this.itemView.findViewById(R.id.layoutRowMain);
                Intrinsics.checkNotNullExpressionValue(view, "itemView.layoutRowMain");
                view.setPadding(1, 1, 1, 1);

                ((ImageView) this.itemView.findViewById(R.id.imgPhotoView)).setVisibility(View.GONE);
                ((ImageView) this.itemView.findViewById(R.id.imgFolder)).setVisibility(View.VISIBLE);
                ((TextView) this.itemView.findViewById(R.id.tvFileName)).setVisibility(View.VISIBLE);
                ((TextView) this.itemView.findViewById(R.id.tvFileName)).setText(new File(String.valueOf(fileItem == null ? null : fileItem.path)).getName());
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowMain)).setMinimumHeight(App.columnWidth);

            } else {
                ((ImageView) this.itemView.findViewById(R.id.imgPhotoView)).setVisibility(View.VISIBLE);
                ((ImageView) this.itemView.findViewById(R.id.imgFolder)).setVisibility(View.GONE);
                ((TextView) this.itemView.findViewById(R.id.tvFileName)).setVisibility(View.GONE);
            }

            // A null item counts as unselected.
            boolean isSelected = fileItem != null && fileItem.selected;
            if(isSelected){
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowSelection)).setVisibility(View.VISIBLE);
            } else{
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowSelection)).setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.imgPhotoView);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imgPhotoView");
            // The directory flag computed above is reused as isFolder, so the disk is not checked
            // again.
            loadThumbnail(imageView, String.valueOf(fileItem == null ? null : fileItem.path), (RelativeLayout) itemView.findViewById(R.id.linVideoThumbnail), isDirectory, fileItem == null ? null : fileItem.mimeType);
        }


    }

    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            view.setOnClickListener(new ListItemClickListener(FileListAdapter.this, this));
            view.setOnLongClickListener(new ListItemLongClickListener(FileListAdapter.this, this));
        }

        /**
         * Visibility and name are set at once, size and time go to a Function0 run through s.z,
         * then selection and thumbnail are set. The Function0 reads the directory flag as
         * booleanRef.element.
         */
        public final void bind(FileItem fileItem) {
            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
            booleanRef.element = new File(String.valueOf(fileItem == null ? null : fileItem.path)).isDirectory();
            ((RelativeLayout) this.itemView.findViewById(R.id.linVideoThumbnailList)).setVisibility(View.GONE);
            if (booleanRef.element) {
                ((ImageView) this.itemView.findViewById(R.id.imgFolderList)).setVisibility(View.VISIBLE);
                ((ImageView) this.itemView.findViewById(R.id.imgImageViewList)).setVisibility(View.GONE);
            } else {
                ((ImageView) this.itemView.findViewById(R.id.imgFolderList)).setVisibility(View.GONE);
                ((ImageView) this.itemView.findViewById(R.id.imgImageViewList)).setVisibility(View.VISIBLE);
            }

            ((TextView) this.itemView.findViewById(R.id.tvFileNameList)).setText(new File(String.valueOf(fileItem == null ? null : fileItem.path)).getName());
            // Computes size text off the UI thread, then shows it with the modification time
            s.z(new Function0<Unit>(){
                @Override
                public final Unit invoke() {
                    Activity activity;
                    Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
                    File file = new File(String.valueOf(fileItem == null ? null : fileItem.path));
                    fileRef.element = file;
                    Ref.ObjectRef<String> fileSizeRef = new Ref.ObjectRef<>();
                    // A folder's text is its child count: three children give "3 items". listFiles
                    // returns null when the folder cannot be read, which gives "0 items".
                    if (booleanRef.element) {
                        File[] files = fileRef.element.listFiles();
                        fileSizeRef.element = Intrinsics.stringPlus(String.valueOf(files == null ? 0 : files.length), " items");
                    } else {
                        // For files, the byte length is turned into display text by s.formatSize.
                        fileSizeRef.element = s.formatSize(file.length());
                    }
                    Ref.ObjectRef<Activity> activityRef = new Ref.ObjectRef<>();
                    Context context = FileListAdapter.this.context;

                    // context must be a FragmentViewActivity, PhotoVideoPreviewActivity or
                    // MainActivity; any other context reaches the MainActivity cast and throws
                    // ClassCastException.
                    if(context instanceof FragmentViewActivity){
                        activity = (Activity)((FragmentViewActivity)context);
                    } else if(context instanceof PhotoVideoPreviewActivity){
                        activity = (Activity)((PhotoVideoPreviewActivity)context);
                    } else activity = (Activity)((MainActivity)context);

                    activityRef.element = activity;
                    // FileInfoUpdater reads the three refs when it runs on the UI thread and
                    // writes into this holder's views.
                    activity.runOnUiThread(new FileInfoUpdater(ListViewHolder.this, fileSizeRef, fileRef, activityRef));

                    return Unit.INSTANCE;
                }
            });


            boolean isSelected = fileItem != null && fileItem.selected;
            if(isSelected){
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowSelectionList)).setVisibility(View.VISIBLE);
            } else{
                ((RelativeLayout) this.itemView.findViewById(R.id.layoutRowSelectionList)).setVisibility(View.GONE);
            }
            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.imgImageViewList);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imgImageViewList");
            // Reuses the directory flag for isFolder, with the list layout's video overlay as
            // videoThumb.
            loadThumbnail(imageView, String.valueOf(fileItem == null ? null : fileItem.path), (RelativeLayout) itemView.findViewById(R.id.linVideoThumbnailList), booleanRef.element, fileItem == null ? null : fileItem.mimeType);
        }


    }
}

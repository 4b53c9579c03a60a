/*
 * Shows Dropbox folder entries, each row with its name and an icon. Files whose extension maps to
 * an image MIME type get a Picasso thumbnail loaded from a URI built by
 * FileThumbnailRequestHandler. Other files and all folders get static icons. setFiles swaps in a
 * snapshot and redraws every row, and row clicks go to the Callback as a folder or a file.
 */
package io.jalrivik.pos.adapter.dropbox;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.squareup.picasso.Picasso;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.helper.FileThumbnailRequestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.MetadataViewHolder> {

    private final Activity activity;
    private final Picasso mPicasso;
    private final Callback mCallback;
    /**
     * Starts empty so that getItemCount and binding work before setFiles is first called.
     */
    private List<Metadata> mFiles = Collections.emptyList();

    public interface Callback {
        void onFolderClicked(FolderMetadata folder);

        void onFileClicked(FileMetadata file);
    }

    public FilesAdapter(Activity activity, Picasso picasso, Callback callback) {
        this.activity = activity;
        this.mPicasso = picasso;
        this.mCallback = callback;
    }

    public void setFiles(List<Metadata> files) {
        // The caller's list is copied and wrapped read-only, so later changes to it cannot alter
        // rows without a redraw; null gives an empty list.
        mFiles = files == null ? Collections.<Metadata>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(files));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MetadataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.files_item, parent, false);
        return new MetadataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MetadataViewHolder holder, int position) {
        holder.bind(mFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    /**
     * Inner class so each holder can reach the adapter's Picasso instance and callback.
     */
    class MetadataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTextView;
        private final ImageView mImageView;
        /**
         * The entry last bound to this holder; onClick reads it.
         */
        private Metadata mItem;

        MetadataViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            mTextView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Entries that are neither folders nor files, or a click before any bind, do nothing.
            if (mItem instanceof FolderMetadata) {
                mCallback.onFolderClicked((FolderMetadata) mItem);
            } else if (mItem instanceof FileMetadata) {
                mCallback.onFileClicked((FileMetadata) mItem);
            }
        }

        void bind(Metadata item) {
            mItem = item;
            mTextView.setText(item.getName());

            if (item instanceof FileMetadata) {
                // The extension is the text after the last dot: "photo.jpg" gives "jpg". A name
                // with no dot gives lastIndexOf −1 + 1 = 0, so the whole name is used.
                String extension = item.getName().substring(item.getName().lastIndexOf('.') + 1);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // Only "image/" types get a thumbnail; the file icon serves as both placeholder
                // and error image.
                if (type != null && type.startsWith("image/")) {
                    mPicasso.load(FileThumbnailRequestHandler.buildPicassoUri((FileMetadata) item))
                            .placeholder(R.drawable.ic_dropbox_file)
                            .error(R.drawable.ic_dropbox_file)
                            .into(mImageView);
                } else {
                    showIcon(R.drawable.ic_dropbox_file);
                }
            } else if (item instanceof FolderMetadata) {
                showIcon(R.drawable.ic_dropbox_folder);
            }
        }

        /**
         * Cancels any thumbnail still loading into this recycled ImageView first, so a late result
         * cannot replace the icon.
         */
        private void showIcon(int drawableRes) {
            mPicasso.cancelRequest(mImageView);
            mImageView.setImageResource(drawableRes);
        }
    }
}

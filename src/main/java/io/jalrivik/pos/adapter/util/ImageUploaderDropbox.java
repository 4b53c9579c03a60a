/*
 * Lets the user pick an image from their Dropbox and returns a shared link to it through the
 * callback given to the constructor. onSelectDropBoxImageClick checks for a stored token. Without
 * one it opens a WebView sign-in dialog, which captures the token from the redirect URL, stores it
 * and opens the file browser. The browser lists folders with ListFolderTask, keeping the current
 * folder in mPath and the trail of parent folders in mPrevPath so that back navigation can pop
 * them. Choosing an image opens a preview; accepting it requests a shared link and passes the link
 * and both still-open dialogs to the callback. An invalid token during listing clears the stored
 * token and restarts sign-in.
 */
package io.jalrivik.pos.adapter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.dropbox.FilesAdapter;
import io.jalrivik.pos.async.dropbox.ListFolderTask;
import io.jalrivik.pos.async.dropbox.SharedLinkOfFileTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.databinding.DropboxAuthWebviewBinding;
import io.jalrivik.pos.databinding.DropboxFileListDialogLayoutBinding;
import io.jalrivik.pos.databinding.DropboxImagePreviewDialogLayoutBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.DropboxClientFactory;
import io.jalrivik.pos.util.helper.FileThumbnailRequestHandler;
import io.jalrivik.pos.util.helper.PicassoClient;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.model.DropboxImageResponse;

import java.util.ArrayList;
import java.util.Map;

public class ImageUploaderDropbox {

    /**
     * Appended directly, with no separator, to the file browser's title text.
     */
    private String header;
    String TAG = "ImageUploaderDropbox";
    Context ctx;
    /**
     * Receives a DropboxImageResponse when the shared link is created, or the exception when that
     * request fails.
     */
    AsyncCompleteCallback onImageSelectedCallback;

    /*Dropbox variables*/
    private DropboxAuthWebviewBinding dropboxAuthWebviewBinding;
    /**
     * Sign-in is complete when a page starting with this prefix begins loading; the token is read
     * from that URL's query.
     */
    final String redirectUri = "https://www.dropbox.com/1/oauth2/redirect_receiver";
    /**
     * Template whose single %s is filled with the app key from string resources before loading.
     */
    final String url = "https://www.dropbox.com/1/oauth2/authorize?client_id=%s&response_type=token&redirect_uri=https://www.dropbox.com/1/oauth2/redirect_receiver";
    private DropboxFileListDialogLayoutBinding dropboxFileListDialogLayoutBinding;
    /**
     * Current folder. It is not reset between calls, so reopening the browser on the same instance
     * lists the last folder visited.
     */
    String mPath = "";
    /**
     * Stack of parent folders: pushed when a folder is opened and popped by back navigation.
     */
    ArrayList<String> mPrevPath = new ArrayList<>();
    /**
     * Created after the first fetch is started; the listing callback reads it, so it must be
     * assigned before that callback runs.
     */
    private FilesAdapter mFilesAdapter;
    private DropboxImagePreviewDialogLayoutBinding dropboxImagePreviewDialogLayoutBinding;
    /*Dropbox variables end*/

    public ImageUploaderDropbox(String header, Context ctx, AsyncCompleteCallback onImageSelectedCallback){
        this.header = header;
        this.ctx = ctx;
        this.onImageSelectedCallback = onImageSelectedCallback;
    }

    /**
     * Entry point. An empty stored token means the user must sign in first; otherwise the browser
     * opens directly with the saved token.
     */
    public void onSelectDropBoxImageClick() {
        String accessToken = ContextHelper.getDropboxAccessToken(ctx);
        if(accessToken.equals("")) {
            showWebViewSignIn();
        } else {
            showDropboxFileBrowser(accessToken);
        }
    }

    /**
     * Builds a full-width dialog whose WebView loads the authorize page and watches each page load
     * for the redirect that carries the token.
     */
    private void showWebViewSignIn() {
        final Dialog dropBoxWebAuthDialog = new Dialog(ctx);
        dropBoxWebAuthDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dropboxAuthWebviewBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dropbox_auth_webview, null, false);
        dropBoxWebAuthDialog.setContentView(dropboxAuthWebviewBinding.getRoot());
        dropBoxWebAuthDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Swaps the spinner for the page once loading ends; onPageStarted reverses this
                // for each new navigation.
                dropboxAuthWebviewBinding.loadingView.setVisibility(View.GONE);
                dropboxAuthWebviewBinding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dropboxAuthWebviewBinding.loadingView.setVisibility(View.VISIBLE);
                dropboxAuthWebviewBinding.webView.setVisibility(View.GONE);
                // Keep the access token out of the log
                Log.d(TAG, url.split("access_token=")[0]);
                // Only the redirect page carrying a token is acted on; every other page simply
                // loads in the WebView.
                if (url.startsWith(redirectUri)) {
                    if (url.contains("access_token=")) {
                        try {
                            // The token is saved before the browser opens, so the next click skips
                            // sign-in. The auth dialog is dismissed only after the browser has
                            // been shown.
                            Map<String, String> query = Common.splitQuery(url);
                            String accessToken = query.get("access_token");
                            ContextHelper.savedDropboxToken(ctx, accessToken);
                            showDropboxFileBrowser(accessToken);
                            dropBoxWebAuthDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        dropboxAuthWebviewBinding.webView.setWebChromeClient(new WebChromeClient() {
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d("MyApplication", message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }
        });
        dropboxAuthWebviewBinding.webView.setWebViewClient(webViewClient);
        Log.d(TAG, String.format(url, ctx.getString(R.string.dropbox_app_key)));
        dropboxAuthWebviewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled just before loading, so the authorize page runs with scripts on.
        dropboxAuthWebviewBinding.webView.loadUrl(String.format(url, ctx.getString(R.string.dropbox_app_key)));

        dropboxAuthWebviewBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here saves no token, so the next click shows sign-in again.
                dropBoxWebAuthDialog.dismiss();
            }
        });

        dropBoxWebAuthDialog.show();
    }

    /**
     * Opens the browser dialog with the given token. It sets up the Dropbox client and Picasso,
     * lists mPath, and wires back navigation, folder and file taps, and close.
     */
    private void showDropboxFileBrowser(String accessToken) {
        Log.d(TAG, "token used with in >>>>>>>");
        final Dialog dropboxFileListDialog = new Dialog(ctx);
        dropboxFileListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dropboxFileListDialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dropbox_file_list_dialog_layout, null, false);
        dropboxFileListDialog.setContentView(dropboxFileListDialogLayoutBinding.getRoot());
        int height =  (int) ctx.getResources().getDimension(R.dimen.drop_box_file_browser_height);
        dropboxFileListDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Common.dpToPx(height, ctx));

        // Create Dropbox client
        DropboxClientFactory.init(accessToken);
        // Picasso is initialised with the Dropbox client that was just built, so previews and
        // thumbnails are loaded through the same token.
        PicassoClient.init(ctx,
                DropboxClientFactory.getClient());
        dropboxFileListDialogLayoutBinding.filesList.setLayoutManager(new LinearLayoutManager(ctx));
        // Lists whatever mPath holds, which is the root on first use or the last folder viewed.
        fetchFolderFromDropbox(mPath, dropboxFileListDialog);

        dropboxFileListDialogLayoutBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(dropboxFileListDialog);
            }
        });

        dropboxFileListDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() != KeyEvent.ACTION_UP) { //check action_up condition in case, the dialog window disappear and key up action still run continue and onBackClick perform twice backward
                        onBackClicked(dropboxFileListDialog);
                    }
                    // Both the down and up events of the back key are consumed. The dialog
                    // therefore never closes on its own; closing happens only through
                    // onBackClicked with an empty stack.
                    return true;
                } else
                    return false; // pass on to be processed as normal
            }
        });

        //Add files data to the file browser
        mFilesAdapter = new FilesAdapter((Activity) ctx, PicassoClient.getPicasso(), new FilesAdapter.Callback() {
            @Override
            public void onFolderClicked(FolderMetadata folder) {
                // The folder being left is pushed first, so back can return to it.
                mPrevPath.add(mPath);
                // A folder with no lower-case path falls back to the empty path.
                mPath = folder.getPathLower() == null ? "" : folder.getPathLower();
                fetchFolderFromDropbox(mPath, dropboxFileListDialog);
            }

            @Override
            public void onFileClicked(final FileMetadata file) {
                Log.d(TAG, file.getName());
                // The extension is the text after the last dot. For example, "logo.png" gives
                // "png", which maps to "image/png" and opens the preview, while "notes.txt" maps
                // to "text/plain" and shows a toast. A name with no dot is looked up whole.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                if(mimeType != null && mimeType.startsWith("image/")) {
                    showPreviewScreen(file, dropboxFileListDialog);
                } else {
                    UIHelper.showToast(ctx.getResources().getString(R.string.dropbox_image_uploader_select_file), (Activity) ctx);
                }
            }
        });

        dropboxFileListDialogLayoutBinding.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropboxFileListDialog.dismiss();
            }
        });

        dropboxFileListDialogLayoutBinding.dialogTitle.setText(ctx.getString(R.string.dropbox_image_uploader_select) + header);

        dropboxFileListDialog.show();
    }

    /**
     * Example: viewing "/a/b" with stack ["", "/a"] sets mPath to "/a", lists it and leaves [""].
     * With an empty stack the browser is dismissed.
     */
    private void onBackClicked(Dialog dropboxFileListDialog) {
        if (mPrevPath.size() == 0) {
            dropboxFileListDialog.dismiss();
        } else {
            String value = mPrevPath.get(mPrevPath.size() -1);
            mPath = value;
            fetchFolderFromDropbox(mPrevPath.get(mPrevPath.size() -1), dropboxFileListDialog);
            mPrevPath.remove(mPrevPath.size() -1);
        }
    }

    /**
     * The mPath parameter shadows the field; only the passed path is listed. The list stays hidden
     * behind the loading view until the callback runs.
     */
    private void fetchFolderFromDropbox(String mPath, final Dialog dropboxFileListDialog) {
        //loading stuff
        dropboxFileListDialogLayoutBinding.fileListDilaogLoadingView.setVisibility(View.VISIBLE);
        dropboxFileListDialogLayoutBinding.fileListLayout.setVisibility(View.GONE);
        dropboxFileListDialogLayoutBinding.loadingViewText.setText(ctx.getString(R.string.dropbox_loading_text));

        new ListFolderTask(DropboxClientFactory.getClient(), new ListFolderTask.Callback() {
            @Override
            public void onDataLoaded(ListFolderResult result) {
                Log.d(TAG,result.toString());
                dropboxFileListDialogLayoutBinding.fileListDilaogLoadingView.setVisibility(View.GONE);
                //updateData here
                mFilesAdapter.setFiles(result.getEntries());
                dropboxFileListDialogLayoutBinding.filesList.setAdapter(mFilesAdapter);
                dropboxFileListDialogLayoutBinding.fileListLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                // A rejected token closes the browser, drops the client and stored token, and
                // restarts sign-in. mPath and mPrevPath are kept.
                if(e instanceof InvalidAccessTokenException) {
                    Log.d(TAG, "Invalidtoken");
                    dropboxFileListDialog.dismiss();
                    DropboxClientFactory.destroyClient();
                    ContextHelper.removeDropboxAccessToken(ctx);
                    showWebViewSignIn();
                    return;
                }
                // Any other error keeps the loading view on screen with the error text in place of
                // the loading message.
                dropboxFileListDialogLayoutBinding.loadingViewText.setText(ctx.getString(R.string.dropbox_image_uploader_error));
            }
        }).execute(mPath);
    }

    /**
     * Shows the chosen file in an AlertDialog. Picasso loads it from a FileThumbnailRequestHandler
     * URI, showing the placeholder while loading and on failure.
     */
    private void showPreviewScreen(final FileMetadata imageFile, final Dialog dropboxFileListDialog) {

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(ctx);
        dropboxImagePreviewDialogLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx),
                R.layout.dropbox_image_preview_dialog_layout, null, false);
        dialogBuilder.setView(dropboxImagePreviewDialogLayoutBinding.getRoot());
        final AlertDialog dropboxImagePreviewDialog = dialogBuilder.create();

        // resize(500, 0) scales the image to 500 px wide and lets Picasso derive the height from
        // the aspect ratio.
        PicassoClient.getPicasso()
                .load(FileThumbnailRequestHandler.buildPicassoUri(imageFile))
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .resize(500, 0)
                .into(dropboxImagePreviewDialogLayoutBinding.imagePreview);

        dropboxImagePreviewDialog.show();

        dropboxImagePreviewDialogLayoutBinding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes only the preview; the browser stays on the same folder.
                dropboxImagePreviewDialog.dismiss();
            }
        });

        dropboxImagePreviewDialogLayoutBinding.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file's lower-case path identifies it for the shared-link request; both
                // dialogs are passed on so the callback receives them.
                createSharedLinkOfFile(imageFile.getPathLower() , dropboxImagePreviewDialog, dropboxFileListDialog);
            }
        });

    }

    /**
     * Swaps the accept button for a loading view, then requests a shared link for pathLower.
     */
    private void createSharedLinkOfFile(String pathLower, final AlertDialog dropboxImagePreviewDialog, final Dialog dropboxFileListDialog) {
        dropboxImagePreviewDialogLayoutBinding.acceptBtn.setVisibility(View.GONE);
        dropboxImagePreviewDialogLayoutBinding.confirmTemplateLoadingBtnView.setVisibility(View.VISIBLE);
        dropboxImagePreviewDialogLayoutBinding.confirmTemplateLoadingText.setText(ctx.getString(R.string.loading_text));

        new SharedLinkOfFileTask(DropboxClientFactory.getClient(), new SharedLinkOfFileTask.Callback() {
            @Override
            public void onLinkLoaded(SharedLinkMetadata sharedLinkMetadata) {
                // The response carries the link URL and both dialogs; neither dialog is dismissed
                // here.
                DropboxImageResponse response = new DropboxImageResponse();
                response.setFileListDialog(dropboxFileListDialog);
                response.setUrl(sharedLinkMetadata.getUrl());
                response.setImagePreviewDialog(dropboxImagePreviewDialog);
                onImageSelectedCallback.onDataLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                // The accept button stays hidden after a failure, because only the success path
                // leaves it, and the loading view remains.
                onImageSelectedCallback.onError(e);
                Log.d(ImageUploaderDropbox.this.TAG, String.valueOf(e.getMessage()));
            }
        }).execute(pathLower);
    }
}

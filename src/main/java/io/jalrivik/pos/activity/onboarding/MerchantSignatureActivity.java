/*
 * Collects a merchant's handwritten signature, confirms, and uploads it in the background before
 * opening the app-creation success screen. Proceed with an empty pad only shows a toast; otherwise
 * a confirm dialog appears, and only its accept button starts the upload. The upload inverts the
 * pad's transparent bitmap, hides the pad behind a loading view, and sends the image with the
 * stored business id, service URL and merchant token. A result that is an ErrorResponse is routed
 * to the error path, which restores the pad and shows a toast; any other result forwards this
 * activity's intent extras to the success screen.
 */
package io.jalrivik.pos.activity.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.github.gcacace.signaturepad.views.SignaturePad;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.onboarding.MerchantSignatureAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.databinding.ActivityMerchantSignatureBinding;
import io.jalrivik.pos.databinding.TemplateConfirmDialogBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

/**
 * This activity is responsible for displaying the merchant a signature pad. This signature will
 * then be uploaded as part of the app configuration settings to be used for creating the app
 */
public class MerchantSignatureActivity extends AppCompatActivity {

    private static final String TAG = MerchantSignatureActivity.class.getSimpleName();
    /**
     * Databinding reference
     */
    ActivityMerchantSignatureBinding activityMerchantSignatureBinding;

    /**
     * Activity reference
     */
    Activity thisActivity;

    /**
     * Initialize Activity
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityMerchantSignatureBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_signature);

        // All three callbacks do nothing; whether a signature exists is read later through isEmpty
        // when proceed is tapped.
        activityMerchantSignatureBinding
                .signaturePad
                .setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });

        // Set before any listener can fire. Inside the anonymous listeners, this would refer to
        // the listener, so they use this field as the context.
        thisActivity = this;

        activityMerchantSignatureBinding.clearCanvasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityMerchantSignatureBinding.signaturePad.clear();
            }
        });

        activityMerchantSignatureBinding.proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(activityMerchantSignatureBinding.signaturePad.isEmpty())
                {
                    UIHelper.showToast(getString(R.string.merchant_draw_signature_txt), thisActivity);
                }
                else
                {
                    final AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(thisActivity);
                    // Inflated without a parent, false meaning not attached, so the builder can
                    // take the root as the dialog's view.
                    final TemplateConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.template_confirm_dialog ,null ,false);

                    confirmDialogBuilder.setView(binding.getRoot());

                    // The dialog reference is final so the three button listeners below can
                    // dismiss it.
                    final Dialog confirmDialog = confirmDialogBuilder.create();

                    binding.confirmTemplateMessage.setText(R.string.app_creation_option_proceed_txt);
                    binding.dialogBoxHeader.setVisibility(View.GONE);
                    binding.confirmTemplateHeaderImage.setVisibility(View.VISIBLE);
                    binding.confirmTemplateHeaderImage.setImageDrawable(thisActivity.getResources().getDrawable(R.drawable.ic_help_logo));

                    binding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            // Dismissed first so the dialog is gone before the loading view
                            // replaces the pad.
                            proceedWithSignUploadAndAppCreation();
                        }
                    });

                    // Reject and close only dismiss, leaving the signature on the pad so the
                    // merchant can edit or retry.
                    binding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });

                    binding.confirmTemplateDialogClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });

                    confirmDialog.show();
                }
            }
        });
    }

    private void proceedWithSignUploadAndAppCreation()
    {
        // The bitmap is taken before the pad is hidden, from its transparent form, so only strokes
        // carry colour.
        Bitmap signatureBitmap = invertColours(activityMerchantSignatureBinding.signaturePad.getTransparentSignatureBitmap());

        activityMerchantSignatureBinding.loadingView.setVisibility(View.VISIBLE);
        activityMerchantSignatureBinding.signaturePad.setVisibility(View.GONE);
        activityMerchantSignatureBinding.signaturePadDescriptionArea.setVisibility(View.GONE);

        Business business = ContextHelper.getBusinessInfo(thisActivity);

        // The token and business id are read from stored context when the upload starts, and the
        // callback's methods drive the visible state afterwards.
        MerchantSignatureAsyncTask merchantSignatureAsyncTask = new MerchantSignatureAsyncTask(signatureBitmap, business.getId(), ServiceURLHelper.getInstance(this).getServiceURL(), ContextHelper.getJalrivikMerchantToken(thisActivity), new AsyncCompleteCallback() {
            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onDataLoaded(Object result) {
                // An ErrorResponse arrives as data rather than an exception, so it is sent to
                // onError. That path ignores its argument, so null is enough.
                if (result instanceof ErrorResponse) {
                    onError(null);
                    return;
                }
                navigateToSuccessPage();
            }

            @Override
            public void onError(Exception e) {

                Log.d(TAG, "error on digisign upload");

                // Undoes the three visibility changes made before the upload, so the merchant can
                // sign again.
                activityMerchantSignatureBinding.loadingView.setVisibility(View.GONE);
                activityMerchantSignatureBinding.signaturePad.setVisibility(View.VISIBLE);
                activityMerchantSignatureBinding.signaturePadDescriptionArea.setVisibility(View.VISIBLE);
                UIHelper.showToast(getString(R.string.common_error_message), thisActivity);

            }
        });

        merchantSignatureAsyncTask.execute();
    }

    /**
     * Restores the pad before leaving, so returning to this screen shows the signature area
     * instead of the loading view.
     */
    private void navigateToSuccessPage()
    {
        activityMerchantSignatureBinding.loadingView.setVisibility(View.GONE);
        activityMerchantSignatureBinding.signaturePad.setVisibility(View.VISIBLE);
        activityMerchantSignatureBinding.signaturePadDescriptionArea.setVisibility(View.VISIBLE);

        Intent successActivity = new Intent(getApplicationContext(), AppCreationSuccessActivity.class);

        // Extras are forwarded only when present, so whatever this screen was started with also
        // reaches the success screen.
        if(getIntent().getExtras() != null)
        {
            successActivity.putExtras(getIntent().getExtras());
        }

        startActivity(successActivity);
    }

    /**
     * Each colour channel becomes 255 minus its value and alpha is kept. A black stroke pixel (0,
     * 0, 0, alpha 255) becomes white (255, 255, 255, alpha 255), and transparent background pixels
     * stay transparent.
     */
    private Bitmap invertColours(Bitmap bitmap)
    {
        // Row-major 4x5 colour matrix. Each of the first three rows holds -1 on its own channel
        // plus an offset of 255, and the alpha row passes alpha through unchanged.
        float[] invertColorMatrix = new float[] {-1,0,0,0,255,0,-1,0,0,255,0,0,-1,0,255,0,0,0,1,0};
        ColorMatrix invertColour = new ColorMatrix(invertColorMatrix);

        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(invertColour);

        Bitmap invertedBitMap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(invertedBitMap);
        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);
        // Drawing through the filtered paint writes the inverted pixels into the new ARGB_8888
        // bitmap, leaving the source bitmap unchanged.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return invertedBitMap;
    }

    public void onMerchantSignatureBackClk(View view)
    {
        // Finishes without uploading, so any signature drawn here is discarded.
        finish();
    }
}

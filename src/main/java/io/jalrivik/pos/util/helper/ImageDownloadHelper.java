/*
 * Downloads a business's receipt logo, turns it greyscale and sometimes inverts it, then writes it
 * as a WebP file to the app's private storage. saveBrandLogoForReceipt gets a URL from
 * getReceiptLogoFrom and has Glide load it asynchronously. The ready callback passes the bitmap to
 * invertOrDeColorImage, which asks shouldInvertColors whether to invert. That choice comes from a
 * business configuration when one is set, and otherwise from sampling the logo's pixels.
 */
package io.jalrivik.pos.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.jalrivik.pos.data.model.AppConfig;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageDownloadHelper {

    public static final String TAG = "ImageDownloadHelper";

    /**
     * Returns without writing anything when there is no logo URL or the context is an Activity
     * that is already destroyed. The destroyed check runs only on API 17 and up, where
     * Activity.isDestroyed exists. The file is written later in Glide's callback, and only
     * onResourceReady is handled, so a failed load writes nothing.
     */
    public static void saveBrandLogoForReceipt(Business business, Context context) {
        Optional<String> maybeReceiptLogoUrl = getReceiptLogoFrom(business);
        maybeReceiptLogoUrl.ifPresent(receiptLogoUrl -> {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
            }
            Glide
                    .with(context)
                    .asBitmap()
                    .load(receiptLogoUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            Bitmap colorInvertedImage = invertOrDeColorImage(bitmap, business);
                            ContextWrapper cw = new ContextWrapper(context);
                            // getDir creates the app-private Images directory if it is missing,
                            // and the file name is fixed, so each successful load replaces the
                            // previous logo.
                            File directory = cw.getDir("Images", Context.MODE_PRIVATE);
                            File mypath = new File(directory, "receipt-logo.webp");
                            OutputStream fos = null;

                            try {
                                fos = new FileOutputStream(mypath);
                                colorInvertedImage.compress(Bitmap.CompressFormat.WEBP, 90, fos);
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Only the copy made by invertOrDeColorImage is recycled here,
                                // whether or not the write succeeded; the bitmap Glide delivered
                                // is left alone.
                                colorInvertedImage.recycle();
                            }
                        }
                    });
        });
    }

    /**
     * A defined RECEIPT_PAYMENT_FORCE_LOGO_COLOR_INVERSION value decides outright in either
     * direction; pixels are sampled only when it is undefined.
     */
    private static boolean shouldInvertColors(Business business, Bitmap bitmap) {
        BusinessHelper businessHelper = BusinessHelper.getInstance(business);
        boolean ImageColorConversionConfigurationDefined = businessHelper
                .isConfigurationDefined(BusinessConfiguration.RECEIPT_PAYMENT_FORCE_LOGO_COLOR_INVERSION);
        boolean configForImageColorConversion = businessHelper
                .getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_FORCE_LOGO_COLOR_INVERSION);

        if (ImageColorConversionConfigurationDefined && configForImageColorConversion) {
            FirebaseCrashlyticsLogger.log(TAG, "shouldInvertColors: true overriden by config");
            return true;
        } else if (ImageColorConversionConfigurationDefined && !configForImageColorConversion) {
            FirebaseCrashlyticsLogger.log(TAG, "shouldInvertColors: false overriden by config");
            return false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();
            // Scales the logo down to about 20 by 20, so the counts below do not depend on the
            // logo's size; the loops then read a 20 by 20 grid from the copy.
            float resizeRatio = (float) 20 / width;
            matrix.postScale(resizeRatio, (float) 20 / height);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            int invertPixelCount = 0;
            int totalAlphaPixels = 0;
            for (int x = 0; x < 20; x++) {
                for (int y = 0; y < 20; y++) {
                    final int color = resizedBitmap.getPixel(x, y);
                    // Pixels whose packed ARGB int is below -256 count against inversion; a color
                    // of exactly 0, fully transparent black, is counted separately.
                    if (color < -256) {
                        invertPixelCount++;
                    }
                    if (color == 0) {
                        totalAlphaPixels++;
                    }
                }
            }
            float minimumLimit = 200.0f;
            FirebaseCrashlyticsLogger.log(TAG, String.format("Bitmap range to ignore inversion  %s", minimumLimit));

            // Integer division runs before the cast, so 101 transparent pixels give 50. Half the
            // transparent count lowers the limit: 100 transparent pixels drop it from 200 to 150,
            // and 160 counted pixels would then block inversion. If all 400 are transparent, half
            // is 200, the test fails and the limit stays 200.
            float totalAlphaPixelsDivideBy2 = (float) (totalAlphaPixels / 2);
            if (minimumLimit > totalAlphaPixelsDivideBy2) {
                FirebaseCrashlyticsLogger.log(TAG, String.format("remove alpha pixel from range %s", true));
                minimumLimit = minimumLimit - totalAlphaPixelsDivideBy2;
            }
            FirebaseCrashlyticsLogger.log(TAG, String.format("Total Alpha Pixels %s", totalAlphaPixels / 2));
            FirebaseCrashlyticsLogger.log(TAG, String.format("Bitmap range to ignore inversion %s", minimumLimit));
            FirebaseCrashlyticsLogger.log(TAG, String.format("invert pixel count %s", invertPixelCount));

            // A count equal to the limit still leads to inversion.
            if (invertPixelCount > minimumLimit) {
                FirebaseCrashlyticsLogger.log(TAG, "shouldInvertColors: false");
                return false;
            } else {
                FirebaseCrashlyticsLogger.log(TAG, "shouldInvertColors: true");
                return true;
            }
        }
    }

    /**
     * Draws the source through a color filter onto a new ARGB_8888 bitmap of the same size, so the
     * source is unchanged and the caller owns the returned copy.
     */
    private static Bitmap invertOrDeColorImage(Bitmap bitmap, Business business) {
        int newHeight = bitmap.getHeight();
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        ColorMatrix cm;
        ColorMatrixColorFilter f;

        if (shouldInvertColors(business, bitmap)) {
            cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrix m = new ColorMatrix();
            m.set(new float[]{-1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0});
            // preConcat applies saturation 0 first and then the inversion, which maps each channel
            // c to 255 - c and keeps alpha; a grey of 200 becomes 55.
            m.preConcat(cm);
            f = new ColorMatrixColorFilter(m);
            paint.setColorFilter(f);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            cm = new ColorMatrix();
            cm.setSaturation(0);
            f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        return mutableBitmap;
    }

    /**
     * Empty when RECEIPT_PAYMENT_BUSINESS_LOGO_DISABLED is true, the app config or Android config
     * is missing, or the URL is null or empty.
     */
    private static Optional<String> getReceiptLogoFrom(Business business) {
        BusinessHelper businessHelper = BusinessHelper.getInstance(business);
        boolean receiptBrandLogoDisabled = businessHelper
                .getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_BUSINESS_LOGO_DISABLED);
        if (receiptBrandLogoDisabled) {
            return Optional.empty();
        }
        AppConfig appConfig = business.getAppConfig();
        if (appConfig != null
                && appConfig.getAppFeatures().getAndroidConfig() != null
                && appConfig.getAppFeatures().getAndroidConfig().getBrandLogoUrl() != null
                && !appConfig.getAppFeatures().getAndroidConfig().getBrandLogoUrl().equalsIgnoreCase("")) {
            return Optional.of(appConfig.getAppFeatures().getAndroidConfig().getBrandLogoUrl());
        }
        return Optional.empty();
    }
}

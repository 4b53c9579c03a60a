/*
 * Gathers what a printer test receipt shows: the business name, header and body texts from string
 * resources, a fixed version string and, when one is stored, a file URL for the business logo. All
 * values are read once in the constructor; the getters only return them.
 */
package io.jalrivik.pos.util.model.velocityReceiptTemplate;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.annimon.stream.Optional;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.helper.BusinessHelper;

import java.io.File;

public class TestReceiptContent {

    private final String testReceiptMessage;
    private final String businessName;
    private final String businessManagerText;
    private final String versionNumber;
    private String businessLogoUrl;

    public TestReceiptContent(Context context) {

        final BusinessHelper businessHelper = BusinessHelper.getInstance(context);
        // The logo URL is assigned only when the Optional holds a value, so it stays null when
        // logos are disabled or no logo file is stored.
        populateBusinessLogoUrl(context, businessHelper)
                .ifPresent(businessLogoUrl -> this.businessLogoUrl = businessLogoUrl);

        this.businessName = BusinessHelper.getInstance(context).getBusiness().getName();
        this.testReceiptMessage = context.getString(R.string.printer_test_receipt_header);
        this.businessManagerText = context.getString(R.string.printer_test_receipt_body);

        this.versionNumber = "v1.44.2.RELEASE(261)";

    }

    private Optional<String> populateBusinessLogoUrl(Context context, BusinessHelper businessHelper) {
        if (businessHelper.getConfigurationBoolean(BusinessConfiguration.RECEIPT_PAYMENT_BUSINESS_LOGO_DISABLED)) {
            return Optional.empty();
        }

        final File cw = new ContextWrapper(context)
                .getDir("Images", Context.MODE_PRIVATE);
        File myPath = new File(cw, "receipt-logo.webp");


        if (myPath.exists()) {
            String unicodeFileName = "file://" + myPath.getAbsolutePath();
            Log.d("TEST", String.format("populateBusinessLogoUrl: %s", unicodeFileName));
            return Optional.of(unicodeFileName);
        }

        return Optional.empty();
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getTestReceiptMessage() {
        return testReceiptMessage;
    }

    public String getBusinessManagerText() {
        return businessManagerText;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

}

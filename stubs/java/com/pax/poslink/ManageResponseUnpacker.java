/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * fills a ManageResponse from the response fields (command, version, result code, result text, data...);
 * a received signature (A09) is saved as a text file of its points under SigSavePath or the app data folder.
 */
package com.pax.poslink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class ManageResponseUnpacker {
    /** ManageResponse field names of the data fields (index 4 on) of each response command number */
    private static final Map<Integer, String[]> DATA_FIELDS = new HashMap<>();

    static {
        DATA_FIELDS.put(1, new String[]{"SN", "ModelName", "PrimaryFirmVersion", "MacAddress", "LinesPerScreen", "CharsPerLine"});
        DATA_FIELDS.put(3, new String[]{"VarValue", "VarValue1", "VarValue2", "VarValue3", "VarValue4"});
        DATA_FIELDS.put(7, new String[]{"ButtonNum"});
        DATA_FIELDS.put(29, new String[]{"PinBlock", "KSN"});
        DATA_FIELDS.put(31, new String[]{"EntryMode", "Track1Data", "Track2Data", "Track3Data", "PAN", "ExpiryDate", "QRCode", "KSN", "ExtData"});
        DATA_FIELDS.put(37, new String[]{"Text"});
        DATA_FIELDS.put(41, new String[]{"AuthorizationResult", "SignatureFlag", "PinBypassStatus", "PinBlock", "KSN", "EMVData", "ExtData"});
        DATA_FIELDS.put(43, new String[]{"AuthorizationResult", "EMVData", "ExtData"});
        DATA_FIELDS.put(47, new String[]{"EMVData"});
        DATA_FIELDS.put(51, new String[]{"EntryMode", "Track1Data", "Track2Data", "Track3Data", "PAN", "ExpiryDate", "QRCode", "KSN", "EMVData", "ExtData"});
        DATA_FIELDS.put(53, new String[]{"AuthorizationResult", "EMVData", "ExtData"});
        DATA_FIELDS.put(57, new String[]{"ButtonNum", "SignStatus"});
        DATA_FIELDS.put(65, new String[]{"CardInsertStatus"});
        DATA_FIELDS.put(67, new String[]{"Token", "TokenSN"});
        DATA_FIELDS.put(69, new String[]{"LabelSelected"});
        DATA_FIELDS.put(71, new String[]{"BarcodeType", "BarcodeData"});
    }

    /** @return 0 when unpacked, -1 when the response is too short */
    int unpack(int responseCode, String[] fields, ManageResponse response, String appDataFolder, String sigSavePath) {
        if (fields == null || fields.length < 4) {
            return -1;
        }
        response.ResultCode = fields[2];
        response.ResultTxt = fields[3];
        if (responseCode == 9) {
            String signature = BatchResponseUnpacker.at(fields, 6);
            if (!signature.isEmpty()) {
                response.SigFileName = saveSignature(signature, sigSavePath != null && !sigSavePath.isEmpty() ? sigSavePath : appDataFolder);
            }
            return 0;
        }
        String[] names = DATA_FIELDS.get(responseCode);
        if (names == null) {
            return 0;
        }
        for (int i = 0; i < names.length && 4 + i < fields.length; i++) {
            try {
                Field field = ManageResponse.class.getField(names[i]);
                field.set(response, fields[4 + i]);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.exceptionLog(e);
            }
        }
        return 0;
    }

    private static String saveSignature(String signature, String folder) {
        if (folder == null || folder.isEmpty()) {
            return "";
        }
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + ".txt";
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(signature.getBytes(StandardCharsets.ISO_8859_1));
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.exceptionLog(e);
            return "";
        }
    }
}

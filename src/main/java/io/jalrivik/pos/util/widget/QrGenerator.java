/*
 * Renders text as a QR code bitmap with ZXing. It encodes the text to a BitMatrix, copies it row
 * by row into an ARGB pixel array with black for set modules and white otherwise, and builds the
 * bitmap from that array. Both methods print the stack trace and return null when encoding throws
 * WriterException.
 */
package io.jalrivik.pos.util.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QrGenerator {

	public static Bitmap getQRCode(String data, int size) {
		// Hints force UTF-8 and a zero margin, so the code fills the bitmap with no white border.
		Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
		hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hintMap.put(EncodeHintType.MARGIN, 0);
		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		BitMatrix bitMatrix;
		Bitmap bitMap = null;
		try {
			bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, size, size, hintMap);
			// Dimensions are read back from the matrix and not taken from size.
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				// Row-major index: pixel (x, y) sits at y * width + x, which matches the stride of
				// width passed to setPixels.
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			bitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitMap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException exception) {
			exception.printStackTrace();
		}
		return bitMap;
	}

	public static Bitmap getQRCodeWithBorder(String data, int size) {
		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		BitMatrix bitMatrix;
		Bitmap bitmap = null;
		try {
			// No hints are passed, so ZXing keeps its default quiet-zone margin, which gives the
			// code a white border.
			bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, size, size);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {

				int offset = y * width;
				for (int x = 0; x < width; x++) {

					pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException exception) {
			exception.printStackTrace();
		}
		return bitmap;
	}
}

/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * turns the print format of POSLinkPrinter.PrintDataFormatter ("\L" "\C" "\R" alignment, "\1" "\2" "\3" font
 * size, "\I" invert, "\$Date" "\$Time" "\$SN#" ... placeholders, "\n" new line) into lines and draws them on a bitmap.
 */
package com.pax.poslink.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrintDataConverter {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    public static final int FONT_SMALL = 1;
    public static final int FONT_NORMAL = 2;
    public static final int FONT_BIG = 3;

    public static class Segment {
        public final String text;
        public final int align;

        Segment(String text, int align) {
            this.text = text;
            this.align = align;
        }
    }

    public static class PrintLine {
        public final List<Segment> segments = new ArrayList<>();
        public int fontSize = FONT_NORMAL;
        public boolean invert;
    }

    public static List<PrintLine> parse(String data) {
        List<PrintLine> lines = new ArrayList<>();
        int align = ALIGN_LEFT;
        int fontSize = FONT_NORMAL;
        for (String rawLine : data.split("\n", -1)) {
            PrintLine line = new PrintLine();
            line.fontSize = fontSize;
            StringBuilder text = new StringBuilder();
            int i = 0;
            while (i < rawLine.length()) {
                char c = rawLine.charAt(i);
                if (c == '\\' && i + 1 < rawLine.length()) {
                    char code = rawLine.charAt(i + 1);
                    if (code == 'L' || code == 'C' || code == 'R') {
                        addSegment(line, text, align);
                        align = code == 'L' ? ALIGN_LEFT : code == 'C' ? ALIGN_CENTER : ALIGN_RIGHT;
                        i += 2;
                        continue;
                    }
                    if (code == '1' || code == '2' || code == '3') {
                        fontSize = code - '0';
                        line.fontSize = fontSize;
                        i += 2;
                        continue;
                    }
                    if (code == 'I') {
                        line.invert = true;
                        i += 2;
                        continue;
                    }
                    if (code == '$') {
                        int end = placeholderEnd(rawLine, i + 2);
                        text.append(placeholder(rawLine.substring(i + 2, end)));
                        i = end;
                        continue;
                    }
                }
                text.append(c);
                i++;
            }
            addSegment(line, text, align);
            lines.add(line);
        }
        return lines;
    }

    public static Bitmap convertPrintDataToBitmap(Context context, List<PrintLine> lines, int width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int height = 0;
        for (PrintLine line : lines) {
            height += lineHeight(line);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (PrintLine line : lines) {
            int lineHeight = lineHeight(line);
            paint.setTextSize(textSize(line.fontSize));
            if (line.invert) {
                paint.setColor(Color.BLACK);
                canvas.drawRect(0, top, width, top + lineHeight, paint);
            }
            paint.setColor(line.invert ? Color.WHITE : Color.BLACK);
            float baseline = top + lineHeight - paint.descent();
            for (Segment segment : line.segments) {
                float textWidth = paint.measureText(segment.text);
                float x = segment.align == ALIGN_LEFT ? 0
                        : segment.align == ALIGN_CENTER ? (width - textWidth) / 2 : width - textWidth;
                canvas.drawText(segment.text, x, baseline, paint);
            }
            top += lineHeight;
        }
        return bitmap;
    }

    private static void addSegment(PrintLine line, StringBuilder text, int align) {
        if (text.length() > 0) {
            line.segments.add(new Segment(text.toString(), align));
            text.setLength(0);
        }
    }

    private static int placeholderEnd(String line, int start) {
        int end = start;
        while (end < line.length() && (Character.isLetterOrDigit(line.charAt(end)) || line.charAt(end) == '#')) {
            end++;
        }
        return end;
    }

    private static String placeholder(String name) {
        switch (name) {
            case "Date":
                return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
            case "Time":
                return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
            case "SN#":
                return Build.SERIAL;
            default:
                // header, trailer and disclaimer texts are configured on a PAX terminal, not available here
                return "";
        }
    }

    private static int textSize(int fontSize) {
        return fontSize == FONT_SMALL ? 18 : fontSize == FONT_BIG ? 32 : 24;
    }

    private static int lineHeight(PrintLine line) {
        return textSize(line.fontSize) + 8;
    }
}

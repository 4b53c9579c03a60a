/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * draws a saved signature (points "x,y^x,y^...", "0,65535" lifts the pen) into a black-on-white 24-bit BMP file.
 */
package com.pax.poslink;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class CSupportA {
    private static final int PEN_UP = 65535;
    private static final int MARGIN = 4;

    /** @return 0 when the picture was written, -1 when the signature file cannot be read or holds no points, -2 on write failure */
    static int convertSigToPic(String fileName, String extData, String outputBmpFilePath) {
        List<int[]> points = new ArrayList<>();
        try {
            String data = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.ISO_8859_1);
            for (String point : data.trim().split("\\^")) {
                String[] xy = point.trim().split(",");
                if (xy.length == 2) {
                    int x = Integer.parseInt(xy[0].trim());
                    int y = Integer.parseInt(xy[1].trim());
                    if (x >= 0 && y >= 0) {
                        points.add(new int[]{x, y});
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.exceptionLog(e);
            return -1;
        }
        int maxX = 0;
        int maxY = 0;
        for (int[] p : points) {
            if (p[1] != PEN_UP) {
                maxX = Math.max(maxX, p[0]);
                maxY = Math.max(maxY, p[1]);
            }
        }
        if (maxX == 0 && maxY == 0) {
            return -1;
        }
        int width = maxX + 2 * MARGIN;
        int height = maxY + 2 * MARGIN;
        boolean[][] ink = new boolean[height][width];
        int[] last = null;
        for (int[] p : points) {
            if (p[1] == PEN_UP) {
                last = null;
                continue;
            }
            if (last != null) {
                drawLine(ink, last[0] + MARGIN, last[1] + MARGIN, p[0] + MARGIN, p[1] + MARGIN);
            } else {
                ink[p[1] + MARGIN][p[0] + MARGIN] = true;
            }
            last = p;
        }
        try {
            writeBmp(ink, width, height, new File(outputBmpFilePath));
            return 0;
        } catch (IOException e) {
            Log.exceptionLog(e);
            return -2;
        }
    }

    private static void drawLine(boolean[][] ink, int x0, int y0, int x1, int y1) {
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;
        while (true) {
            ink[y0][x0] = true;
            if (x0 == x1 && y0 == y1) {
                return;
            }
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x0 += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y0 += sy;
            }
        }
    }

    private static void writeBmp(boolean[][] ink, int width, int height, File file) throws IOException {
        int rowSize = (width * 3 + 3) / 4 * 4;
        int imageSize = rowSize * height;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("BM");
            writeIntLE(out, 54 + imageSize);
            writeIntLE(out, 0);
            writeIntLE(out, 54);
            writeIntLE(out, 40);
            writeIntLE(out, width);
            writeIntLE(out, height);
            out.write(new byte[]{1, 0, 24, 0});
            writeIntLE(out, 0);
            writeIntLE(out, imageSize);
            writeIntLE(out, 2835);
            writeIntLE(out, 2835);
            writeIntLE(out, 0);
            writeIntLE(out, 0);
            byte[] row = new byte[rowSize];
            for (int y = height - 1; y >= 0; y--) {
                for (int x = 0; x < width; x++) {
                    byte value = ink[y][x] ? 0 : (byte) 0xFF;
                    row[3 * x] = value;
                    row[3 * x + 1] = value;
                    row[3 * x + 2] = value;
                }
                out.write(row);
            }
        }
    }

    private static void writeIntLE(DataOutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }
}

/*
 * Builds a Star command byte stream that prints a bitmap at the given width and then feeds and
 * partially cuts the paper; the emulation chooses the command set the builder emits.
 */
package io.jalrivik.pos.util.printer.star;

import android.graphics.Bitmap;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

public final class PrinterFunctions {

    private PrinterFunctions() {
    }

    public static byte[] createRasterData(StarIoExt.Emulation emulation, Bitmap bitmap, int width, boolean bothScale) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendBitmap(bitmap, false, width, bothScale);
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();
        return builder.getCommands();
    }
}

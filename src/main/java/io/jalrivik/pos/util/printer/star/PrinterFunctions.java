package io.jalrivik.pos.util.printer.star;

import android.graphics.Bitmap;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/**
 * Builds Star printer commands.
 */
public final class PrinterFunctions {

    private PrinterFunctions() {
    }

    /**
     * The commands that print a bitmap as a raster image and then cut the paper.
     *
     * @param emulation the command language of the printer
     * @param width     the printable width in dots; the bitmap is scaled to it
     * @param bothScale whether the height is scaled in proportion to the width
     */
    public static byte[] createRasterData(StarIoExt.Emulation emulation, Bitmap bitmap, int width, boolean bothScale) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendBitmap(bitmap, false, width, bothScale);
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();
        return builder.getCommands();
    }
}

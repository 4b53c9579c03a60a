/*
 * Maps a printer model name to a model id, and a model id to the Star emulation and port-settings
 * string for it. getModel scans a fixed table in order and returns the first entry with a name
 * fragment contained in the normalised name. The other two lookups find the entry by id and fall
 * back to StarPRNT and an empty string when there is none, NONE included.
 */
package io.jalrivik.pos.util.printer.star;

import com.starmicronics.starioextension.StarIoExt;

import java.util.Locale;

public final class ModelCapability {

    /**
     * Returned by getModel for a null or unrecognised name; no table entry carries it.
     */
    public static final int NONE = -1;
    public static final int MPOP = 0;
    public static final int FVP10 = 1;
    public static final int TSP100 = 2;
    public static final int TSP650II = 3;
    public static final int TSP700II = 4;
    public static final int TSP800II = 5;
    public static final int SP700 = 6;
    public static final int SM_S210I = 7;
    public static final int SM_S220I = 8;
    public static final int SM_S230I = 9;
    public static final int SM_T300I = 10;
    public static final int SM_T400I = 11;
    public static final int SM_L200 = 12;
    public static final int BSC10 = 13;
    public static final int TSP100IV = 14;
    public static final int MC_PRINT2 = 15;
    public static final int MC_PRINT3 = 16;
    public static final int TUP500 = 17;
    public static final int SK1_211_221 = 18;
    public static final int SM_L300 = 19;

    /**
     * Order matters because the first match wins: TSP100IV sits before TSP100, so "TSP143IV"
     * reaches its own entry instead of matching the TSP143 fragment. A name only has to contain a
     * fragment, so "SM-T300" also matches "SM-T300I".
     */
    private static final ModelInfo[] MODELS = {
            new ModelInfo(MPOP, StarIoExt.Emulation.StarPRNT, "", "MPOP", "POP10"),
            new ModelInfo(FVP10, StarIoExt.Emulation.StarLine, "", "FVP10"),
            new ModelInfo(TSP100IV, StarIoExt.Emulation.StarPRNT, "", "TSP143IV", "TSP100IV"),
            new ModelInfo(TSP100, StarIoExt.Emulation.StarGraphic, "", "TSP113", "TSP143", "TSP100"),
            new ModelInfo(TSP650II, StarIoExt.Emulation.StarLine, "", "TSP654", "TSP651", "TSP650"),
            new ModelInfo(TSP700II, StarIoExt.Emulation.StarLine, "", "TSP743", "TSP700"),
            new ModelInfo(TSP800II, StarIoExt.Emulation.StarLine, "", "TSP847", "TSP800"),
            new ModelInfo(SP700, StarIoExt.Emulation.StarDotImpact, "", "SP712", "SP742", "SP700"),
            new ModelInfo(SM_S210I, StarIoExt.Emulation.EscPosMobile, "mini", "SM-S210I"),
            new ModelInfo(SM_S220I, StarIoExt.Emulation.EscPosMobile, "mini", "SM-S220I"),
            new ModelInfo(SM_S230I, StarIoExt.Emulation.EscPosMobile, "mini", "SM-S230I"),
            new ModelInfo(SM_T300I, StarIoExt.Emulation.EscPosMobile, "mini", "SM-T300"),
            new ModelInfo(SM_T400I, StarIoExt.Emulation.EscPosMobile, "mini", "SM-T400"),
            new ModelInfo(SM_L200, StarIoExt.Emulation.StarPRNT, "Portable", "SM-L200"),
            new ModelInfo(SM_L300, StarIoExt.Emulation.StarPRNTL, "Portable", "SM-L300"),
            new ModelInfo(BSC10, StarIoExt.Emulation.EscPos, "escpos", "BSC10"),
            new ModelInfo(MC_PRINT2, StarIoExt.Emulation.StarPRNT, "", "MCP20", "MCP21", "MC-PRINT2"),
            new ModelInfo(MC_PRINT3, StarIoExt.Emulation.StarPRNT, "", "MCP30", "MCP31", "MC-PRINT3"),
            new ModelInfo(TUP500, StarIoExt.Emulation.StarLine, "", "TUP592", "TUP542", "TUP500"),
            new ModelInfo(SK1_211_221, StarIoExt.Emulation.StarPRNT, "", "SK1-211", "SK1-221"),
    };

    private ModelCapability() {
    }

    public static int getModel(String modelName) {
        if (modelName == null) {
            return NONE;
        }
        // Upper-cased with Locale.US so locale case rules such as the Turkish dotted i can't
        // change the result, and spaces are removed: "tsp 143iv" becomes "TSP143IV", which
        // contains "TSP143IV" and yields TSP100IV.
        String name = modelName.toUpperCase(Locale.US).replace(" ", "");
        for (ModelInfo info : MODELS) {
            for (String fragment : info.nameFragments) {
                // Fragments are compared with spaces removed too, so one written with spaces still
                // lines up with the normalised name.
                if (name.contains(fragment.replace(" ", ""))) {
                    return info.model;
                }
            }
        }
        return NONE;
    }

    public static StarIoExt.Emulation getEmulation(int model) {
        ModelInfo info = find(model);
        // An id with no table entry, NONE included, gets StarPRNT.
        return info == null ? StarIoExt.Emulation.StarPRNT : info.emulation;
    }

    public static String getPortSettings(int model) {
        ModelInfo info = find(model);
        // An unknown id gets an empty string, the same value most table entries carry.
        return info == null ? "" : info.portSettings;
    }

    /**
     * Linear scan by id; each id appears once in the table, so the first hit is the only one.
     */
    private static ModelInfo find(int model) {
        for (ModelInfo info : MODELS) {
            if (info.model == model) {
                return info;
            }
        }
        return null;
    }

    /**
     * One table row: the id, its emulation, its port settings and the name fragments that identify
     * it.
     */
    private static final class ModelInfo {
        final int model;
        final StarIoExt.Emulation emulation;
        final String portSettings;
        final String[] nameFragments;

        ModelInfo(int model, StarIoExt.Emulation emulation, String portSettings, String... nameFragments) {
            this.model = model;
            this.emulation = emulation;
            this.portSettings = portSettings;
            this.nameFragments = nameFragments;
        }
    }
}

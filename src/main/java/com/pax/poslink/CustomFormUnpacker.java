/*
 * Fills a CustomFormResponse from a reply already split into string fields. unpackResponse looks
 * up an IUnpacker by reply code (D01, D03, D05 or D07, each one above a request code D00 to D06 in
 * CustomFormPacker). It copies the shared result code and text from fields 2 and 3, then lets that
 * unpacker read anything specific to the reply. Three unpackers pass tempResp and 4 to
 * BaseUnpacker.baseUnpack and, unless it returns a negative value, copy field 4 into one response
 * property.
 */
package com.pax.poslink;

import com.pax.poslink.internal.BaseUnpacker;
import com.pax.poslink.internal.IUnpacker;

import java.util.HashMap;
import java.util.Map;

class CustomFormUnpacker {
    private static final Map<String, IUnpacker<CustomFormResponse>> unpackers = new HashMap<String, IUnpacker<CustomFormResponse>>() {{
        put("D01", new FormListUnpacker());
        put("D03", new VarListUnpacker());
        put("D05", new SetVarListUnpacker());
        put("D07", new RunFormUnpacker());
    }};

    /**
     * Returns -1001 for an unknown code before touching response; otherwise tempResp needs at
     * least four entries, since indices 2 and 3 are read unconditionally, and the chosen
     * unpacker's result is returned as is.
     */
    public int unpackResponse(String transName, String[] tempResp, CustomFormResponse response) {
        if (!unpackers.containsKey(transName)) return -1001;
        response.ResultCode = tempResp[2];
        response.ResultTxt = tempResp[3];
        return unpackers.get(transName).unpack(transName, tempResp, response);
    }

    static class SetVarListUnpacker implements IUnpacker {
        @Override
        public int unpack(String responseCode, String[] tempResp, Object response) {
            return unpackSetVarList(responseCode, tempResp, (CustomFormResponse) response);
        }

        /**
         * Returns 0 at once: beyond the result code and text already set by unpackResponse,
         * nothing is read from this reply.
         */
        public int unpackSetVarList(String responseCode, String[] tempResp, CustomFormResponse response) {
            return 0;
        }
    }

    static class RunFormUnpacker implements IUnpacker {
        @Override
        public int unpack(String responseCode, String[] tempResp, Object response) {
            return unpackRunForm(responseCode, tempResp, (CustomFormResponse) response);
        }

        /**
         * A negative baseUnpack result is passed back untouched and RunFormResult stays unset;
         * otherwise tempResp[4] is copied and 0 returned.
         */
        public int unpackRunForm(String responseCode, String[] tempResp, CustomFormResponse response) {
            int paramSize;
            paramSize = BaseUnpacker.baseUnpack(tempResp, 4);
            if (paramSize < 0) return paramSize;
            response.RunFormResult = tempResp[4];
            return 0;
        }
    }

    static class VarListUnpacker implements IUnpacker {
        @Override
        public int unpack(String responseCode, String[] tempResp, Object response) {
            return unpackVarList(responseCode, tempResp, (CustomFormResponse) response);
        }

        public int unpackVarList(String responseCode, String[] tempResp, CustomFormResponse response) {
            int paramSize;
            paramSize = BaseUnpacker.baseUnpack(tempResp, 4);
            if (paramSize < 0) return paramSize;
            response.VarList = tempResp[4];
            return 0;
        }
    }

    static class FormListUnpacker implements IUnpacker {
        @Override
        public int unpack(String responseCode, String[] tempResp, Object response) {
            return unpackFormList(responseCode, tempResp, (CustomFormResponse) response);
        }

        public int unpackFormList(String responseCode, String[] tempResp, CustomFormResponse response) {
            int paramSize;
            paramSize = BaseUnpacker.baseUnpack(tempResp, 4);
            if (paramSize < 0) return paramSize;
            response.FormList = tempResp[4];
            return 0;
        }
    }
}

/*
 * Turns a CustomFormRequest into one message string for the custom-form operation named by its
 * TransType. packForm looks up a transaction code and an IPacker by that name in two parallel
 * maps. It hands both to BasePacker.commonPack with a fresh StringBuilder, and that packer appends
 * the operation's own fields. Each packer puts the U+001C separator before every field it writes
 * and returns 0. The finished message is added to the caller's list only when commonPack returns
 * 0.
 */
package com.pax.poslink;

import com.pax.poslink.internal.BasePacker;
import com.pax.poslink.internal.IPacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class CustomFormPacker {
    /**
     * Keys must stay in step with packers: a TransType missing here yields a null code, and one
     * missing there a null packer, and both are passed on to commonPack.
     */
    private static final Map<String, String> transCodes = new HashMap<String, String>() {{
        put("GET FORM LIST", "D00");
        put("GET VAR LIST", "D02");
        put("SET VAR LIST", "D04");
        put("RUN FORM", "D06");
    }};

    private static final Map<String, IPacker> packers = new HashMap<String, IPacker>() {{
        put("GET FORM LIST", new FormTypePacker());
        put("GET VAR LIST", new VarNameListPacker());
        put("SET VAR LIST", new VarListPacker());
        put("RUN FORM", new RunFormPacker());
    }};

    /**
     * Returns 0 after appending exactly one message to packedMsgList; on any non-zero result from
     * commonPack it adds nothing and returns that value.
     */
    public static int packForm(CustomFormRequest request, ArrayList<String> packedMsgList) {
        int paramSize;

        String transName;
        transName = request.TransType; 
        StringBuilder messageBuilder = new StringBuilder();
        paramSize = BasePacker.commonPack(transName, transCodes.get(transName), request, messageBuilder, packers.get(transName));
        if (paramSize != 0) return paramSize;
        packedMsgList.add(messageBuilder.toString());
        return 0;
    }

    static class FormTypePacker implements IPacker {
        @Override
        public int pack(Object request, StringBuilder messageBuilder) {
            return packFormType((CustomFormRequest)request, messageBuilder);
        }

        public int packFormType(CustomFormRequest customFormRequest, StringBuilder messageBuilder) {
            messageBuilder.append("\u001c");
            messageBuilder.append(customFormRequest.FormType);
            return 0;
        }
    }

    static class VarNameListPacker implements IPacker {
        @Override
        public int pack(Object request, StringBuilder messageBuilder) {
            return packVarNameList((CustomFormRequest)request, messageBuilder);
        }

        public int packVarNameList(CustomFormRequest customFormRequest, StringBuilder messageBuilder) {
            messageBuilder.append("\u001c");
            messageBuilder.append(customFormRequest.VarNameList);
            return 0;
        }
    }

    static class VarListPacker implements IPacker {
        @Override
        public int pack(Object request, StringBuilder messageBuilder) {
            return packVarList((CustomFormRequest)request, messageBuilder);
        }

        public int packVarList(CustomFormRequest customFormRequest, StringBuilder messageBuilder) {
            messageBuilder.append("\u001c");
            messageBuilder.append(customFormRequest.VarList);
            return 0;
        }
    }

    static class RunFormPacker implements IPacker {
        @Override
        public int pack(Object request, StringBuilder messageBuilder) {
            return packRunForm((CustomFormRequest)request, messageBuilder);
        }

        /**
         * RUN FORM writes two fields, FormName then TimeOut, each preceded by U+001C, so the
         * builder gains separator, name, separator, timeout in that order.
         */
        public int packRunForm(CustomFormRequest customFormRequest, StringBuilder messageBuilder) {
            messageBuilder.append("\u001c");
            messageBuilder.append(customFormRequest.FormName);
            messageBuilder.append("\u001c");
            messageBuilder.append(customFormRequest.TimeOut);
            return 0;
        }
    }



}

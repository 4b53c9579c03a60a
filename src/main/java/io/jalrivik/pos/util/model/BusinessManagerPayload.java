/*
 * An outgoing message with a type and a list of id/value pairs. It is built through its
 * constructors and setters and offers no getters.
 */
package io.jalrivik.pos.util.model;

import java.util.List;

public class BusinessManagerPayload {
    private PayloadType payloadType;
    private List<AdditionalInfo> additionalInfoList;

    /**
     * The list is stored as passed, not copied, so later changes to it show up in the payload.
     */
    public BusinessManagerPayload(PayloadType payloadType, List<AdditionalInfo> additionalInfoList) {
        this.payloadType = payloadType;
        this.additionalInfoList = additionalInfoList;
    }

    /**
     * Several types come in start/finish or update/dismiss pairs; FINISH_ALL stands apart from
     * them.
     */
    public enum PayloadType {
        LINE_ITEMS_DISPLAY,
        LINE_ITEMS_DISPLAY_FINISH,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_UPDATE,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_DISMISS,
        AGE_VERIFICATION,
        AGE_VERIFICATION_CANCEL,
        WEB_VIEW,
        WEB_VIEW_FINISH,
        FINISH_ALL
    }

    public static class AdditionalInfo {
        private String id;
        private String value;

        /**
         * The empty constructor and setters let an entry be filled in step by step.
         */
        public AdditionalInfo() {
        }

        public AdditionalInfo(String id, String value) {
            this.id = id;
            this.value = value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * An incoming message with a type and a list of id/value pairs. It has only getters, and no code
 * here ever assigns its fields.
 */
package io.jalrivik.pos.util.model;

import java.util.List;

public class AuxiliaryScreenPayload {
    private PayloadType payloadType;
    private List<AdditionalInfo> additionalInfoList;

    public PayloadType getPayloadType() {
        return payloadType;
    }

    public List<AdditionalInfo> getAdditionalInfoList() {
        // Null unless something outside these classes fills it in.
        return additionalInfoList;
    }

    /**
     * The type decides how the id/value pairs should be read.
     */
    public enum PayloadType {
        ALCOHOL_AGREEMENT_SUCCESS,
        ALCOHOL_AGREEMENT_DECLINE,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_UPDATE,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_COMPLETE
    }

    public static class AdditionalInfo {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}

package io.jalrivik.pos.util.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A message the business manager sends to the customer (auxiliary) screen over bluetooth, as JSON.
 * The customer screen answers with an {@link AuxiliaryScreenPayload} of the same shape.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BusinessManagerPayload {
    private PayloadType payloadType;
    private List<AdditionalInfo> additionalInfoList;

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

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AdditionalInfo {
        private String id;
        private String value;
    }
}

package io.jalrivik.pos.util.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A message the customer (auxiliary) screen sends back to the business manager over bluetooth, as JSON.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AuxiliaryScreenPayload {
    private PayloadType payloadType;
    private List<AdditionalInfo> additionalInfoList;

    public enum PayloadType {
        ALCOHOL_AGREEMENT_SUCCESS,
        ALCOHOL_AGREEMENT_DECLINE,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_UPDATE,
        LINE_ITEM_DISPLAY_MOBILE_NUMBER_COMPLETE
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

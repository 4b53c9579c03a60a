package io.jalrivik.pos.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StampCardCampaign implements Serializable {
    private String campaignId;
    private String name;
}

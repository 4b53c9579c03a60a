package io.jalrivik.pos.data.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KioskDeviceManagerResponse {
    private List<DeviceEntry> deviceEntries;
}

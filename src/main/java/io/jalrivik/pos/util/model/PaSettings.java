package io.jalrivik.pos.util.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Settings of the order pick-up announcement (PA) display service: the name it is published under on
 * the local network. Kept in preferences as JSON.
 */
@Getter
@Setter
@NoArgsConstructor
public class PaSettings {
    private String paName;
}

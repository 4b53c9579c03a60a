/*
 * Lists the kinds of local terminal a setting can name, with NONE meaning no terminal.
 */
package io.jalrivik.pos.util.model;

public enum LocalTerminalType {
    NONE,
    PAX,
    NAB,
    PAYANYWHERE_NAB
}

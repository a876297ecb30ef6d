/*
 * Lists the antifraud states, each paired with a Portuguese label that getDisplayName returns for
 * display.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

@Keep
public enum AntifraudStatus {
    CREATED("Criado"),
    IN_ANALYSIS("Em Análise"),
    APPROVED("Aprovado"),
    REPROVED("Reprovado");

    private final String displayName;

    private AntifraudStatus(String displayName) {
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}

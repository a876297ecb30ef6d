/*
 * Gender options, each carrying a one-letter code, a Portuguese label and a numeric code. toString
 * returns the label, so string conversion shows that text instead of the constant name.
 */
package caltanor.fgl.com.caltanor.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Gender {
	/**
	 * Gson accepts the full word, the letter or the number for these three, so "M" or "2" both
	 * read as MALE; UNKNOWN is read only from "unknown".
	 */
	@SerializedName(value = "male", alternate = {"M", "2"})
	MALE("M", "Masculino", 2),
	@SerializedName(value = "female", alternate = {"F", "1"})
	FEMALE("F", "Feminino", 1),
	@SerializedName(value = "other", alternate = {"O", "3"})
	OTHER("O", "Outro", 3),
	@SerializedName("unknown")
	UNKNOWN("U", "Selecione seu gênero", 0);

	private final String shortName;
	private final String displayName;
	private final int izioValue;

	Gender(String shortName, String displayName, int izioValue) {
		this.shortName = shortName;
		this.displayName = displayName;
		this.izioValue = izioValue;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final int getIzioValue() {
		return izioValue;
	}

	public final String getShortName() {
		return shortName;
	}

	@Override
	public String toString() {
		return displayName;
	}

}

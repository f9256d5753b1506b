package app.ui.editor

/** The country picker's country: the phone field's country list entry (ISO code, name, dial code). */
typealias CountryInfo = countries.Country

package app.home.measure;

/**
 * The home tab's measure section, registered by InjectionScope next to the projects and dealer
 * sections. No screen of the app creates it and its layout has no place for it, so it holds no
 * state of its own.
 */
public class MeasureSection {
}

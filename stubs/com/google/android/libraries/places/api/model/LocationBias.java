// Stands in for the Places SDK's LocationBias: where results are preferred.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}

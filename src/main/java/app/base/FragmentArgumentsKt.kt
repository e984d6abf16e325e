package app.base

import Uf.c_2
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Stores [navigationData], serialized as a String with [serializationStrategy], in the arguments of this fragment.
 */
fun <ND> Fragment.withSerializedData(navigationData: ND, serializationStrategy: Pf.o_2<ND>): Fragment = apply {
    // A new Bundle replaces any arguments the fragment already had.
    arguments = Bundle().apply {
        putString("serializedData", c_2.d.d(serializationStrategy, navigationData))
    }
}

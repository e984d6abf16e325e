/*
 * A CLElement that holds a list of child elements; equality, hashing, cloning and text output are
 * all based on that list rather than on the content given to the constructor.
 */
package app.layout.parser;

import androidx.constraintlayout.core.parser.CLElement;

import java.util.ArrayList;
import java.util.Objects;

public class ElementContainer extends CLElement {
    ArrayList<CLElement> mElements = new ArrayList<>();

    public ElementContainer(char[] content) {
        super(content);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof ElementContainer))
            return false;

        final ElementContainer container = (ElementContainer) obj;

        return mElements.equals(container.mElements);
    }

    @Override
    public ElementContainer clone() {
        ElementContainer newArray = (ElementContainer) super.clone();
        // A fresh list is built and assigned at the end, so the copy never shares this container's
        // list.
        ArrayList<CLElement> newArrayList = new ArrayList<>(mElements.size());
        // Each child is cloned on its own and passed the new container through setContainer, so the copy
        // holds none of this container's element objects.
        for (CLElement mElement : mElements) {
            CLElement newElement = mElement.clone();
            newElement.setContainer(newArray);
            newArrayList.add(newElement);
        }
        newArray.mElements = newArrayList;
        return newArray;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mElements);
    }

    @Override
    public String toString() {
        // Children are joined with "; ", so children a and b give the base text followed by " =
        // <a; b >", and an empty container gives " = < >".
        StringBuilder result = new StringBuilder();
        for (CLElement element : mElements) {
            if (result.length() > 0) {
                result.append("; ");
            }
            result.append(element);
        }
        return super.toString() + " = <" + result + " >";
    }
}

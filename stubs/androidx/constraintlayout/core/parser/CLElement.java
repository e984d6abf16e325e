// Stand-in for androidx.constraintlayout.core.parser.CLElement (constraintlayout-core): an element of a
// parsed layout description: its source characters and the container it sits in.
package androidx.constraintlayout.core.parser;

import java.util.Arrays;
import java.util.Objects;

public class CLElement implements Cloneable {
    private final char[] mContent;
    protected CLElement mContainer;

    public CLElement(char[] content) {
        mContent = content;
    }

    public void setContainer(CLElement element) {
        mContainer = element;
    }

    private String content() {
        // The whole array is the content here, whereas the library's element covers only its
        // start-to-end range.
        return mContent == null ? "" : new String(mContent);
    }

    @Override
    public CLElement clone() {
        try {
            return (CLElement) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CLElement && Arrays.equals(mContent, ((CLElement) o).mContent));
    }

    @Override
    public int hashCode() {
        return Objects.hash(Arrays.hashCode(mContent));
    }

    @Override
    public String toString() {
        return content();
    }
}

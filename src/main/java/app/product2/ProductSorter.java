/*
 * Drops thumbnail images and orders the rest: primary images first, then by ascending gallery
 * index.
 */
package app.product2;

import app.product.model.ProductImageData;

import com.annimon.stream.function.Predicate;

import util.Lists;

import java.util.Comparator;
import java.util.List;

import com.annimon.stream.Stream;

public class ProductSorter {
    public static List<ProductImageData> sortVisible(List<ProductImageData> images) {
        return Stream.of(Lists.nullSafe(images))
                .filter(new Predicate<ProductImageData>() {
                    @Override
                    public boolean test(ProductImageData image) {
                        return !image.isThumbnail();
                    }
                })
                .sorted(new Comparator<ProductImageData>() {
                    @Override
                    public int compare(ProductImageData i1, ProductImageData i2) {
                        // The arguments are reversed, so true sorts before false and primary
                        // images come first.
                        int result = Boolean.compare(i2.isPrimary(), i1.isPrimary());

                        // Indices are compared only when both are set: index 3 against index 1
                        // puts 1 first, but 3 against null is a tie.
                        if (result == 0 && i1.getGalleryIndex() != null && i2.getGalleryIndex() != null) {
                            result = Integer.compare(i1.getGalleryIndex(), i2.getGalleryIndex());
                        }

                        return result;
                    }
                }).toList();
    }
}

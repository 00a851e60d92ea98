package s2;

/**
 * Package marker: element types in the package are non-null by default (stands for Guava's
 * ElementTypesAreNonnullByDefault).
 */
public @interface ElementTypesAreNonnullByDefault {
}

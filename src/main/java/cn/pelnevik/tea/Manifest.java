/*
 * Holds one custom permission name string as a nested constant.
 */
package cn.pelnevik.tea;

public final class Manifest {
    public static final class permission {
        public static final String bridge = "cn.pelnevik.tea.andpermission.bridge";
    }
}

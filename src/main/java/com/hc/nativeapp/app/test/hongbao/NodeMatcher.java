/*
 * Finds accessibility nodes in a window tree by view id, by text or by class name. Static
 * factories build one private subclass for each criterion. The id and text variants also implement
 * NodeFinder, which searches downward from a source node, while the class-name variant only tests
 * one node through matches. The finders recycle each node they drop from a platform search result,
 * so callers must release the nodes they are handed.
 */
package com.hc.nativeapp.app.test.hongbao;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import app.util.ListUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * pattern holds the criterion string, and exactMatch chooses between a whole-value comparison and
 * the looser match each subclass applies.
 */
public abstract class NodeMatcher<T> {

    public static Rect tmpRect = new Rect();

    protected final T pattern;
    protected final boolean exactMatch;

    private NodeMatcher(T pattern, boolean exactMatch) {
        this.pattern = pattern;
        this.exactMatch = exactMatch;
    }

    /**
     * Class-name matchers built here always require the whole class name to be equal, never just a
     * substring.
     */
    public static NodeMatcher byClassName(String className) {
        return new NodeMatcher.ClassNameMatcher(className, true);
    }

    public abstract boolean matches(AccessibilityNodeInfo node);

    /**
     * The id is passed straight to findAccessibilityNodeInfosByViewId, so it must use the form
     * that call expects, a fully qualified id such as "package:id/name".
     */
    public static NodeMatcher byViewId(String id) {
        return new NodeMatcher.ViewIdMatcher(id);
    }

    /**
     * With exactMatch false, results are whatever the platform text search returns; with true,
     * only nodes whose whole text equals text are kept.
     */
    public static NodeMatcher byText(String text, boolean exactMatch) {
        return new NodeMatcher.TextMatcher(text, exactMatch);
    }

    private static class ViewIdMatcher extends NodeMatcher<String>
            implements NodeFinder {

        private ViewIdMatcher(String id) {
            super(id, true);
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            return true;
        }

        @Override
        public List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo source) {
            return source.findAccessibilityNodeInfosByViewId(pattern);
        }

        @Override
        public AccessibilityNodeInfo findFirst(AccessibilityNodeInfo source) {
            List<AccessibilityNodeInfo> nodeInfoList =
                    source.findAccessibilityNodeInfosByViewId(pattern);
            // A null or empty search result gives null, not an empty list.
            if (ListUtils.isEmpty(nodeInfoList)) {
                return null;
            }
            // keep only the first node, release the others
            for (int i = 1; i < nodeInfoList.size(); i++) {
                nodeInfoList.get(i).recycle();
            }
            // The returned node is not recycled here; the caller owns it.
            return nodeInfoList.get(0);
        }
    }

    private static class TextMatcher extends NodeMatcher<String>
            implements NodeFinder {

        private TextMatcher(String text, boolean exactMatch) {
            super(text, exactMatch);
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            return true;
        }

        @Override
        public List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo source) {
            List<AccessibilityNodeInfo> nodeInfoList =
                    source.findAccessibilityNodeInfosByText(pattern);
            // This returns null when the platform finds nothing, but exact mode can return an
            // empty list when no hit's text matches exactly.
            if (ListUtils.isEmpty(nodeInfoList)) {
                return null;
            }
            if (exactMatch) {
                List<AccessibilityNodeInfo> exactList =
                        new ArrayList<AccessibilityNodeInfo>();
                for (AccessibilityNodeInfo node : nodeInfoList) {
                    // Example: the pattern is "OK" and the search returns "OK" and "OK button".
                    // Only the first is kept; the second, and any node with null text, is
                    // recycled.
                    if (node.getText() != null
                            && pattern.equals(node.getText().toString())) {
                        exactList.add(node);
                    } else {
                        node.recycle();
                    }
                }
                return exactList;
            }

            return nodeInfoList;
        }

        @Override
        public AccessibilityNodeInfo findFirst(AccessibilityNodeInfo source) {
            List<AccessibilityNodeInfo> nodeInfoList =
                    source.findAccessibilityNodeInfosByText(pattern);
            if (ListUtils.isEmpty(nodeInfoList)) {
                return null;
            }

            if (exactMatch) {
                AccessibilityNodeInfo first = null;
                for (AccessibilityNodeInfo node : nodeInfoList) {
                    // The first == null test makes later exact hits get recycled too. For "OK",
                    // "OK", "Cancel", the first node is returned and the other two are recycled.
                    if (first == null && node.getText() != null
                            && pattern.equals(node.getText().toString())) {
                        first = node;
                    } else {
                        node.recycle();
                    }
                }
                return first;
            }

            // In non-exact mode the first platform hit is returned as it is.
            return nodeInfoList.get(0);
        }
    }

    private static class ClassNameMatcher
            extends NodeMatcher<String> {

        public ClassNameMatcher(String className, boolean fullMatch) {
            super(className, fullMatch);
        }

        @Override
        public boolean matches(AccessibilityNodeInfo node) {
            CharSequence className = node.getClassName();
            // Example: with pattern "TextView" and class "android.widget.TextView", contains gives
            // true but equals gives false.
            return exactMatch
                    ? className.toString().equals(pattern)
                    : className.toString().contains(pattern);
        }
    }

    /**
     * Tree-search contract implemented by the id and text matchers; findFirst returns one node or
     * null.
     */
    public static interface NodeFinder {

        List<AccessibilityNodeInfo> findAll(AccessibilityNodeInfo source);

        AccessibilityNodeInfo findFirst(AccessibilityNodeInfo source);
    }
}

/*
 * Lists the editor's design tools; NONE means no tool is active.
 */
package tools;

/**
 * The editor's design tools; at most one is active.
 */
public class DesignTool {
    public enum ToolType {
        NONE, BACKGROUND, ART, TEXT, EFFECT, IMAGE, PALETTE
    }
}

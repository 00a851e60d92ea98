package model;

/**
 * DesignToolView's name for the editor's tools: ToolTypes.ToolType is the inherited
 * DesignTool.ToolType, so the view and the editor compare the same values.
 */
public class ToolTypes extends tools.DesignTool {
}

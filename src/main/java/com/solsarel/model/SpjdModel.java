/*
 * Plain bean holding an approval node's id and name as Strings with getters and setters;
 * serialVersionUID is fixed at 1L.
 */
package com.solsarel.model;

/**
 * 审批节点
 */
public class SpjdModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	/* 节点编号 */
	private String nodeId;
	/* 节点名称 */
	private String nodeName;
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}

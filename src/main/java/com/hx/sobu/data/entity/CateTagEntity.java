package com.hx.sobu.data.entity;

/**
 * Class Name : CateTagEntity
 *
 */
public class CateTagEntity {
    /**
     * With no setters, the only constructor leaves id at 0 and label empty.
     */
    private int label_id;//标签id
    private String label;//标签名
    
	/**构造器*/	
	public CateTagEntity() {
		label_id = 0;
		label = "";
	}

	/**标签id*/ 	
	public int getId() {
		return label_id;
	}
	
	/**标签name*/	
	public String getLabel() {		
		return label;
	}
}

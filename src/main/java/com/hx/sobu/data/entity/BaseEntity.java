package com.hx.sobu.data.entity;

import java.io.Serializable;

/**
 * Class Name : BaseEntity
 *
 */
@SuppressWarnings("serial")
public class BaseEntity implements Serializable {
}

/*
 * Declares an empty type with no fields or methods, so an instance carries no data.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class NoticeDetailBean {
}

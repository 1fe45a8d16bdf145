// Stand-in for the vendor's @DataBean marker on server response entities; it carries no behaviour.
package com.base.annotation.common.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DataBean {
}

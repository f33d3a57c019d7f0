/*
 * One-method contract that maps a PersonalAuthParams to a PersonalAuthParams.
 */
package com.hx.sobu.ui.auth2;

import com.hx.sobu.data.params.PersonalAuthParams;

public interface PersonalAuthParamsMapper {
  PersonalAuthParams apply(PersonalAuthParams paramsBuilder);
}

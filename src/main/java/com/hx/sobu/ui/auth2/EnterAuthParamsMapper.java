/*
 * One-method contract that maps an EnterAuthParams to an EnterAuthParams.
 */
package com.hx.sobu.ui.auth2;

import com.hx.sobu.data.params.EnterAuthParams;

public interface EnterAuthParamsMapper {
  EnterAuthParams apply(EnterAuthParams paramsBuilder);
}

/*
 * Mixin that writes each Unit as its toString() text in JSON.
 */
package com.valsato.dart2.framework.util.json.modules.measure;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

@JsonSerialize(using = ToStringSerializer.class )
abstract class UnitMixin {

}

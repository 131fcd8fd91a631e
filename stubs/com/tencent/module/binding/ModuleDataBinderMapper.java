// Stand-in for the binding mapper of the maker's shared module (outside code that can't be had).
// None of that module's layouts ship here, so it answers for none: every lookup falls to the
// other mappers.
package com.tencent.module.binding;

import android.databinding.DataBinderMapper;

public class ModuleDataBinderMapper extends DataBinderMapper {
}

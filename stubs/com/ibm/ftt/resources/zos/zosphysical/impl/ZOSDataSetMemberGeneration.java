// Stand-in for the host's member generation class, which the copy code names only by its class.
package com.ibm.ftt.resources.zos.zosphysical.impl;

public class ZOSDataSetMemberGeneration
{
}

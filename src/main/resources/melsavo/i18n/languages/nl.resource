germanic
%r0 %r1
, 
 en 
melsavo.i18n.declension.Dutch
0
1
1
1
0
0
0
0

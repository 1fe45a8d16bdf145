#!/usr/bin/env python3
"""Android resource/AAR preparation for a Maven + Robolectric build (no Android Gradle plugin).

1. unpack every AAR in --aar-files (classes.jar, libs/*.jar, res/, AndroidManifest.xml) to --work/<name>/
2. expand classes.jar + libs/*.jar into --classes (so javac/kotlinc/surefire see them)
3. stage each AAR res/ dir, rewriting aapt2-only constructs for aapt (v1)
4. run aapt (v1, Debian) or aapt2 (--aapt2) to produce R.java for the app package and, via
   --extra-packages, for every library package (same ids), plus the resources apk for Robolectric
5. aapt v1 only: patch R.java so fields the libraries reference but aapt v1 can't generate exist
6. mirror --src into --src-out (symlinks), leaving out the --exclude globs (files not compiled yet)
"""
import argparse, fnmatch, os, re, shutil, subprocess, sys, zipfile

ap = argparse.ArgumentParser()
ap.add_argument('--aar-files', required=True); ap.add_argument('--work', required=True)
ap.add_argument('--classes', required=True); ap.add_argument('--manifest', required=True)
ap.add_argument('--res', action='append', default=[]); ap.add_argument('--assets')
ap.add_argument('--gen', required=True); ap.add_argument('--apk', required=True)
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--aapt', default='aapt'); ap.add_argument('--aapt2')
ap.add_argument('--src'); ap.add_argument('--src-out'); ap.add_argument('--exclude', default='')
a = ap.parse_args()

if a.src and a.src_out:
    globs = a.exclude.split()
    shutil.rmtree(a.src_out, ignore_errors=True)
    kept = 0
    for dp, dn, fn in os.walk(a.src):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), a.src)
            # Maven reads '$$' in the pom as '$': match both spellings
            if any(fnmatch.fnmatchcase(rel, g) or fnmatch.fnmatchcase(rel.replace('$$', '$'), g) for g in globs): continue
            out = os.path.join(a.src_out, rel); os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(dp, f)), out); kept += 1
    os.makedirs(a.src_out, exist_ok=True)
    print('android_prep: %d source files mirrored, %d exclude globs' % (kept, len(globs)))

def sh(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd)[:2000] + '\n' + r.stdout[-20000:] + r.stderr[-20000:]); sys.exit(r.returncode)
    return r

os.makedirs(a.work, exist_ok=True); os.makedirs(a.classes, exist_ok=True)
libs = []
for f in sorted(os.listdir(a.aar_files)) if os.path.isdir(a.aar_files) else []:
    if not f.endswith('.aar'): continue
    name = f[:-4]; d = os.path.join(a.work, name)
    if not os.path.exists(os.path.join(d, '.done')):
        shutil.rmtree(d, ignore_errors=True); os.makedirs(d)
        with zipfile.ZipFile(os.path.join(a.aar_files, f)) as z: z.extractall(d)
        open(os.path.join(d, '.done'), 'w').close()
    for j in [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', x) for x in sorted(os.listdir(os.path.join(d, 'libs')))] if os.path.isdir(os.path.join(d, 'libs')) else [os.path.join(d, 'classes.jar')]:
        if os.path.isfile(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.upper() == 'META-INF/MANIFEST.MF' or n.endswith('/'): continue
                    out = os.path.join(a.classes, n)
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as o: o.write(z.read(n))
    pkg = None
    mf = os.path.join(d, 'AndroidManifest.xml')
    if os.path.isfile(mf):
        m = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read()); pkg = m and m.group(1)
    res = os.path.join(d, 'res')
    libs.append((name, pkg, res if os.path.isdir(res) and any(os.scandir(res)) else None))

extra = sorted({p for _, p, _ in libs if p})
os.makedirs(a.gen, exist_ok=True); os.makedirs(os.path.dirname(os.path.abspath(a.apk)), exist_ok=True)

def stage_for_aapt1(src, dst):
    shutil.rmtree(dst, ignore_errors=True); shutil.copytree(src, dst)
    for dp, dn, fn in os.walk(dst):
        base = os.path.basename(dp)
        for f in fn:
            if not f.endswith('.xml'): continue
            p = os.path.join(dp, f); t = open(p, encoding='utf-8').read(); o = t
            if base.startswith('color'):
                t = re.sub(r'\s+android:lStar="[^"]*"', '', t)          # API 31 attr, absent from API-29 framework-res
            if base.startswith('values'):
                t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<macro\b.*?</macro>', '', t, flags=re.S)
                t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', t)
                def dedupe(m):
                    seen = set()
                    def one(x):
                        if x.group(1) in seen: return ''
                        seen.add(x.group(1)); return x.group(0)
                    return re.sub(r'<attr\s+name="([^"]+)"\s*/>', one, m.group(0))
                t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, t, flags=re.S)
            if t != o: open(p, 'w', encoding='utf-8').write(t)

if not a.aapt2:
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', a.manifest, '-I', a.framework, '-J', a.gen, '-F', a.apk]
    for r in a.res: cmd += ['-S', r]                       # app res first: it wins over libraries
    for name, pkg, res in libs:
        if res:
            dst = os.path.join(a.work, '_res1', name); stage_for_aapt1(res, dst); cmd += ['-S', dst]
    if extra: cmd += ['--extra-packages', ':'.join(extra)]
    if a.assets and os.path.isdir(a.assets): cmd += ['-A', a.assets]
    sh(cmd)
    # libraries compiled against API 31+ read R.styleable.ColorStateListItem_android_lStar: give them a harmless index
    for dp, dn, fn in os.walk(a.gen):
        if 'R.java' in fn:
            p = os.path.join(dp, 'R.java'); t = open(p, encoding='utf-8').read()
            if 'ColorStateListItem_alpha' in t and 'ColorStateListItem_android_lStar' not in t:
                t = re.sub(r'(\n(\s*)public static (?:final )?int ColorStateListItem_alpha\s*=\s*(\d+);)',
                           r'\1\n\2public static final int ColorStateListItem_android_lStar = \3;', t, count=1)
                open(p, 'w', encoding='utf-8').write(t)
else:
    cdir = os.path.join(a.work, '_compiled'); shutil.rmtree(cdir, ignore_errors=True); os.makedirs(cdir)
    inputs = []
    for name, pkg, res in libs:
        if res:
            z = os.path.join(cdir, name + '.zip'); sh([a.aapt2, 'compile', '--dir', res, '-o', z]); inputs.append(z)
    for i, r in enumerate(a.res):
        z = os.path.join(cdir, '_app%d.zip' % i); sh([a.aapt2, 'compile', '--dir', r, '-o', z]); inputs.append(z)
    cmd = [a.aapt2, 'link', '-I', a.framework, '--manifest', a.manifest, '--java', a.gen, '--auto-add-overlay', '-o', a.apk]
    if extra: cmd += ['--extra-packages', ':'.join(extra)]
    if a.assets and os.path.isdir(a.assets): cmd += ['-A', a.assets]
    sh(cmd + inputs)
print('android_prep: %d AARs, %d library packages, R.java files: %d' % (len(libs), len(extra),
      sum(1 for dp, dn, fn in os.walk(a.gen) for f in fn if f == 'R.java')))
